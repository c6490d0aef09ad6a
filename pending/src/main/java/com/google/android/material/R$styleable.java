package com.google.android.material;

/** Attribute keys for use with Material Design's <code>styleable</code> classes. */
public abstract class R$styleable {

  /** Attributes that can be used with a BottomSheetBehavior_Layout. */
  public static final int[] BottomSheetBehavior_Layout = {
    0x0101011f
    , 0x01010120
    , 0x01010440
    , 0x7f040059
    , 0x7f040072
    , 0x7f040073
    , 0x7f040074
    , 0x7f040075
    , 0x7f040076
    , 0x7f040078
    , 0x7f040079
    , 0x7f04007a
    , 0x7f04007b
    , 0x7f040233
    , 0x7f04033b
    , 0x7f04033c
    , 0x7f04033d
    , 0x7f0403d2
    , 0x7f0403d4
    , 0x7f0403d5
    , 0x7f0403d8
    , 0x7f040444
    , 0x7f04044c
    , 0x7f040450
  };

  /** Attributes that can be used with a ExtendedFloatingActionButton_Behavior_Layout. */
  public static final int[] ExtendedFloatingActionButton_Behavior_Layout = {
    0x7f040070
    , 0x7f040071
  };

  /** Attributes that can be used with a FloatingActionButton_Behavior_Layout. */
  public static final int[] FloatingActionButton_Behavior_Layout = {
    0x7f040070
  };

  /** Attributes that can be used with a MaterialAutoCompleteTextView. */
  public static final int[] MaterialAutoCompleteTextView = {
    0x01010220
    , 0x0101048c
    , 0x7f040468
    , 0x7f040469
    , 0x7f04046a
    , 0x7f04046b
  };

  /** Attributes that can be used with a MaterialButton. */
  public static final int[] MaterialButton = {
    0x010100d4
    , 0x010101b7
    , 0x010101b8
    , 0x010101b9
    , 0x010101ba
    , 0x010101e5
    , 0x7f040059
    , 0x7f04005a
    , 0x7f040161
    , 0x7f0401b4
    , 0x7f040289
    , 0x7f04028b
    , 0x7f04028c
    , 0x7f04028d
    , 0x7f04028f
    , 0x7f040290
    , 0x7f040429
    , 0x7f040444
    , 0x7f04044c
    , 0x7f0404a3
    , 0x7f0404a4
    , 0x7f04054b
  };

  /** Attributes that can be used with a MaterialCheckBox. */
  public static final int[] MaterialCheckBox = {
    0x01010107
    , 0x7f04009a
    , 0x7f04009c
    , 0x7f04009e
    , 0x7f04009f
    , 0x7f0400a3
    , 0x7f0400b7
    , 0x7f0400c6
    , 0x7f0401c9
    , 0x7f0401d0
    , 0x7f040587
  };

  /** Attributes that can be used with a MaterialRadioButton. */
  public static final int[] MaterialRadioButton = {
    0x7f0400a3
    , 0x7f040587
  };

  /** Attributes that can be used with a MaterialShape. */
  public static final int[] MaterialShape = {
    0x7f040444
    , 0x7f04044c
  };

  /** Attributes that can be used with a MaterialTextAppearance. */
  public static final int[] MaterialTextAppearance = {
    0x010104b6
    , 0x0101057f
    , 0x7f04031e
  };

  /** Attributes that can be used with a MaterialTextView. */
  public static final int[] MaterialTextView = {
    0x01010034
    , 0x0101057f
    , 0x7f04031e
  };

  /** Attributes that can be used with a ScrollingViewBehavior_Layout. */
  public static final int[] ScrollingViewBehavior_Layout = {
    0x7f040077
  };

  /** Attributes that can be used with a ShapeAppearance. */
  public static final int[] ShapeAppearance = {
    0x7f04015c
    , 0x7f04015d
    , 0x7f04015e
    , 0x7f04015f
    , 0x7f040160
    , 0x7f040162
    , 0x7f040163
    , 0x7f040164
    , 0x7f040165
    , 0x7f040166
  };

  /** Attributes that can be used with a ShapeableImageView. */
  public static final int[] ShapeableImageView = {
    0x7f04014f
    , 0x7f040150
    , 0x7f040151
    , 0x7f040152
    , 0x7f040153
    , 0x7f040154
    , 0x7f040155
    , 0x7f040444
    , 0x7f04044c
    , 0x7f0404a3
    , 0x7f0404a4
  };

  /** Attributes that can be used with a SideSheetBehavior_Layout. */
  public static final int[] SideSheetBehavior_Layout = {
    0x0101011f
    , 0x01010120
    , 0x01010440
    , 0x7f040059
    , 0x7f040072
    , 0x7f04015b
    , 0x7f040444
    , 0x7f04044c
  };

  /** Attributes that can be used with a ThemeEnforcement. */
  public static final int[] ThemeEnforcement = {
    0x01010034
    , 0x7f0401c5
    , 0x7f0401c6
  };
}
