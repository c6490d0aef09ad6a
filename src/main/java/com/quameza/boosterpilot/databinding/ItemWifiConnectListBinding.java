/*
 * Binds the item_wifi_connect_list layout to final fields: a LinearLayout root with a label, a
 * Wi-Fi strength image, a selected-state image and a right-side image. inflate builds the view
 * tree and passes it to bind, which finds each child by id and throws on the first one missing.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;

public final class ItemWifiConnectListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemText;

  /**
   * Refers to the same LinearLayout as the root, so changes made through mainContent also apply to
   * getRoot().
   */
  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final ImageView selectedImage;

  @NonNull
  public final ImageView wifiStrengthImage;

  private ItemWifiConnectListBinding(@NonNull LinearLayout rootView, @NonNull TextView itemText,
      @NonNull LinearLayout mainContent, @NonNull ImageView rightImage,
      @NonNull ImageView selectedImage, @NonNull ImageView wifiStrengthImage) {
    this.rootView = rootView;
    this.itemText = itemText;
    this.mainContent = mainContent;
    this.rightImage = rightImage;
    this.selectedImage = selectedImage;
    this.wifiStrengthImage = wifiStrengthImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWifiConnectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWifiConnectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only supplies layout params. attachToParent true requires a
    // non-null parent for the addView call.
    View root = inflater.inflate(R.layout.item_wifi_connect_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWifiConnectListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      // mainContent is the root itself rather than a looked-up child, so it cannot be missing and
      // never sets id. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout mainContent = (LinearLayout) rootView;

      // Lookups continue after the root cast. If right_image is absent, the error names
      // right_image even though item_text was found.
      id = R.id.right_image;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.selectedImage;
      ImageView selectedImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedImage == null) {
        break missingId;
      }

      id = R.id.wifiStrengthImage;
      ImageView wifiStrengthImage = ViewBindings.findChildViewById(rootView, id);
      if (wifiStrengthImage == null) {
        break missingId;
      }

      return new ItemWifiConnectListBinding((LinearLayout) rootView, itemText, mainContent,
          rightImage, selectedImage, wifiStrengthImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
