package com.quameza.boosterpilot;

public final class R {
  private R() {}

  public static final class anim {
    public static int activity_chooser_open_enter = 2130771980;

    public static int activity_chooser_open_host_exit = 2130771981;

    public static int slide_in_bottom = 2130772031;

    public static int slide_in_left = 2130772032;

    public static int slide_in_right = 2130772033;

    public static int slide_in_top = 2130772034;

    public static int slide_out_bottom = 2130772035;

    public static int slide_out_left = 2130772036;

    public static int slide_out_right = 2130772037;

    public static int slide_out_top = 2130772038;

    private anim() {}
  }

  public static final class attr {
    public static int backgroundColor = 2130968657;

    public static int blendMode = 2130968700;

    public static int circleEndColor = 2130968796;

    public static int circleStartColor = 2130968798;

    public static int circleWidth = 2130968799;

    public static int countingText = 2130968941;

    public static int countingTextColor = 2130968942;

    public static int currentProgress = 2130968944;

    public static int edge_position = 2130969007;

    public static int edge_width = 2130969008;

    public static int fadeHeight = 2130969072;

    public static int fadeOutSTextEndColor = 2130969073;

    public static int fadeOutSTextStartColor = 2130969074;

    public static int hintText = 2130969160;

    public static int icon = 2130969225;

    public static int index = 2130969244;

    public static int loadingAnimationDuration = 2130969392;

    public static int loadingBackgroundColor = 2130969393;

    public static int loadingImageHeight = 2130969394;

    public static int loadingImageSize = 2130969395;

    public static int loadingImageSrc = 2130969396;

    public static int loadingImageWidth = 2130969397;

    public static int maxProgress = 2130969458;

    public static int maxValue = 2130969459;

    public static int minValue = 2130969472;

    public static int normalText = 2130969538;

    public static int normalTextColor = 2130969539;

    public static int prefixText = 2130969599;

    public static int startAngle = 2130969741;

    public static int totalSeconds = 2130969941;

    public static int type = 2130969968;

    public static int typeface = 2130969969;

    private attr() {}
  }

  public static final class color {
    public static int action_bar_damp_gradient_end = 2131099675;

    public static int action_bar_damp_gradient_start = 2131099676;

    public static int action_countdown_icon_overlay = 2131099677;

    public static int alert = 2131099678;

    public static int alert_red = 2131099679;

    public static int avatar_bg_color = 2131099682;

    public static int bg_alert_btn_normal = 2131099687;

    public static int bg_alert_btn_pressed = 2131099688;

    public static int bg_common_dialog = 2131099689;

    public static int bg_item_dark_blue = 2131099690;

    public static int bg_ota_progress = 2131099691;

    public static int bg_password_input = 2131099692;

    public static int bg_recycler_item_black = 2131099693;

    public static int bg_recycler_item_gray = 2131099694;

    public static int black = 2131099695;

    public static int black_alpha_10 = 2131099696;

    public static int black_alpha_12 = 2131099697;

    public static int black_alpha_20 = 2131099698;

    public static int black_alpha_30 = 2131099699;

    public static int black_alpha_40 = 2131099700;

    public static int black_alpha_5 = 2131099701;

    public static int black_alpha_50 = 2131099702;

    public static int black_alpha_60 = 2131099703;

    public static int black_alpha_70 = 2131099704;

    public static int black_alpha_80 = 2131099705;

    public static int black_alpha_90 = 2131099706;

    public static int black_alpha_２ = 2131099707;

    public static int border_gray = 2131099709;

    public static int camera_view_row_border = 2131099720;

    public static int clickable_blue = 2131099725;

    public static int colorPrimary = 2131099726;

    public static int color_main_black_50 = 2131099727;

    public static int color_main_btn_black = 2131099728;

    public static int color_scroll_bars_thumb = 2131099729;

    public static int color_text_gray = 2131099730;

    public static int color_text_main_black = 2131099731;

    public static int color_text_main_black_disable = 2131099732;

    public static int color_text_main_black_disable_text = 2131099733;

    public static int color_text_sub_black = 2131099734;

    public static int color_time_picker = 2131099735;

    public static int dark_blue = 2131099736;

    public static int dark_blue_50 = 2131099737;

    public static int divider_color = 2131099785;

    public static int dump_red = 2131099786;

    public static int error_red = 2131099789;

    public static int full_divider_color = 2131099799;

    public static int gray45 = 2131099800;

    public static int gray65 = 2131099801;

    public static int gray85 = 2131099802;

    public static int gray_alpha_10 = 2131099803;

    public static int gray_opacity_20 = 2131099804;

    public static int gray_opacity_30 = 2131099805;

    public static int group_dialog_bg = 2131099806;

    public static int hint_text_color = 2131099810;

    public static int ic_disable = 2131099811;

    public static int ic_launcher_background = 2131099812;

    public static int ic_selected = 2131099813;

    public static int ic_unselected = 2131099814;

    public static int language_confirm_shadow = 2131099815;

    public static int logo_gradient_end = 2131099816;

    public static int logo_gradient_start = 2131099817;

    public static int main_bg_color = 2131100230;

    public static int main_color_blue = 2131100231;

    public static int main_color_purple = 2131100232;

    public static int missing_gray = 2131100389;

    public static int orch_editor_avatar_background = 2131100447;

    public static int orch_editor_primary_btn_disabled_bg = 2131100448;

    public static int orch_frame_bottom = 2131100449;

    public static int orch_frame_top = 2131100450;

    public static int ota_title = 2131100451;

    public static int password_dialog_confirm_stroke = 2131100452;

    public static int password_switch_track_off = 2131100453;

    public static int password_switch_track_on = 2131100454;

    public static int popup_menu_light_bg = 2131100455;

    public static int popup_menu_light_bg_pressed = 2131100456;

    public static int popup_menu_light_divider = 2131100457;

    public static int popup_menu_light_text = 2131100458;

    public static int prev_blue = 2131100459;

    public static int purple_200 = 2131100512;

    public static int purple_500 = 2131100513;

    public static int purple_700 = 2131100514;

    public static int robot_main_status_dump_tip_bg = 2131100517;

    public static int robot_main_status_prep_tip_bg = 2131100518;

    public static int safe_green = 2131100519;

    public static int settings_avatar_track = 2131100524;

    public static int settings_divider_line = 2131100525;

    public static int settings_gradient_light_blue = 2131100526;

    public static int settings_panel_shadow = 2131100527;

    public static int settings_text_primary = 2131100528;

    public static int settings_text_secondary = 2131100529;

    public static int shadow_card_default_color = 2131100530;

    public static int shadow_default_color = 2131100531;

    public static int shortcut_highlight_bg = 2131100532;

    public static int skill_avatar_gradient_bottom = 2131100533;

    public static int skill_avatar_gradient_top = 2131100534;

    public static int skill_avatar_layer_transparent = 2131100535;

    public static int status_active = 2131100536;

    public static int status_bar_green = 2131100537;

    public static int teal_200 = 2131100544;

    public static int teal_700 = 2131100545;

    public static int text_unable_color = 2131100546;

    public static int text_unable_color2 = 2131100547;

    public static int theme_bg_black = 2131100548;

    public static int theme_bg_gray = 2131100549;

    public static int theme_gray = 2131100550;

    public static int theme_green = 2131100551;

    public static int transparent = 2131100554;

    public static int warning = 2131100581;

    public static int warning_yellow = 2131100582;

    public static int white = 2131100583;

    public static int white_alpha_0 = 2131100584;

    public static int white_alpha_10 = 2131100585;

    public static int white_alpha_12 = 2131100586;

    public static int white_alpha_15 = 2131100587;

    public static int white_alpha_16 = 2131100588;

    public static int white_alpha_20 = 2131100589;

    public static int white_alpha_27 = 2131100590;

    public static int white_alpha_30 = 2131100591;

    public static int white_alpha_40 = 2131100592;

    public static int white_alpha_50 = 2131100593;

    public static int white_alpha_60 = 2131100594;

    public static int white_alpha_74 = 2131100595;

    public static int white_alpha_80 = 2131100596;

    public static int white_alpha_85 = 2131100597;

    public static int white_alpha_90 = 2131100598;

    public static int white_alpha_95 = 2131100599;

    public static int white_color_a1 = 2131100600;

    public static int white_color_a2 = 2131100601;

    private color() {}
  }

  public static final class dimen {
    public static int d_0_5dp = 2131165277;

    public static int d_100dp = 2131165278;

    public static int d_101dp = 2131165279;

    public static int d_102dp = 2131165280;

    public static int d_103dp = 2131165281;

    public static int d_104dp = 2131165282;

    public static int d_105dp = 2131165283;

    public static int d_106dp = 2131165284;

    public static int d_107dp = 2131165285;

    public static int d_108dp = 2131165286;

    public static int d_109dp = 2131165287;

    public static int d_10dp = 2131165288;

    public static int d_110dp = 2131165289;

    public static int d_111dp = 2131165290;

    public static int d_112dp = 2131165291;

    public static int d_113dp = 2131165292;

    public static int d_114dp = 2131165293;

    public static int d_115dp = 2131165294;

    public static int d_116dp = 2131165295;

    public static int d_117dp = 2131165296;

    public static int d_118dp = 2131165297;

    public static int d_119dp = 2131165298;

    public static int d_11dp = 2131165299;

    public static int d_120dp = 2131165300;

    public static int d_121dp = 2131165301;

    public static int d_122dp = 2131165302;

    public static int d_123dp = 2131165303;

    public static int d_124dp = 2131165304;

    public static int d_125dp = 2131165305;

    public static int d_126dp = 2131165306;

    public static int d_127dp = 2131165307;

    public static int d_128dp = 2131165308;

    public static int d_129dp = 2131165309;

    public static int d_12dp = 2131165310;

    public static int d_130dp = 2131165311;

    public static int d_131dp = 2131165312;

    public static int d_132dp = 2131165313;

    public static int d_133dp = 2131165314;

    public static int d_134dp = 2131165315;

    public static int d_135dp = 2131165316;

    public static int d_136dp = 2131165317;

    public static int d_137dp = 2131165318;

    public static int d_138dp = 2131165319;

    public static int d_139dp = 2131165320;

    public static int d_13dp = 2131165321;

    public static int d_140dp = 2131165322;

    public static int d_141dp = 2131165323;

    public static int d_142dp = 2131165324;

    public static int d_143dp = 2131165325;

    public static int d_144dp = 2131165326;

    public static int d_145dp = 2131165327;

    public static int d_146dp = 2131165328;

    public static int d_147dp = 2131165329;

    public static int d_148dp = 2131165330;

    public static int d_149dp = 2131165331;

    public static int d_14dp = 2131165332;

    public static int d_150dp = 2131165333;

    public static int d_151dp = 2131165334;

    public static int d_152dp = 2131165335;

    public static int d_153dp = 2131165336;

    public static int d_154dp = 2131165337;

    public static int d_155dp = 2131165338;

    public static int d_156dp = 2131165339;

    public static int d_157dp = 2131165340;

    public static int d_158dp = 2131165341;

    public static int d_159dp = 2131165342;

    public static int d_15dp = 2131165343;

    public static int d_160dp = 2131165344;

    public static int d_161dp = 2131165345;

    public static int d_162dp = 2131165346;

    public static int d_163dp = 2131165347;

    public static int d_164dp = 2131165348;

    public static int d_165dp = 2131165349;

    public static int d_166dp = 2131165350;

    public static int d_167dp = 2131165351;

    public static int d_168dp = 2131165352;

    public static int d_169dp = 2131165353;

    public static int d_16dp = 2131165354;

    public static int d_170dp = 2131165355;

    public static int d_171dp = 2131165356;

    public static int d_172dp = 2131165357;

    public static int d_173dp = 2131165358;

    public static int d_174dp = 2131165359;

    public static int d_175dp = 2131165360;

    public static int d_176dp = 2131165361;

    public static int d_177dp = 2131165362;

    public static int d_178dp = 2131165363;

    public static int d_179dp = 2131165364;

    public static int d_17dp = 2131165365;

    public static int d_180dp = 2131165366;

    public static int d_181dp = 2131165367;

    public static int d_182dp = 2131165368;

    public static int d_183dp = 2131165369;

    public static int d_184dp = 2131165370;

    public static int d_185dp = 2131165371;

    public static int d_186dp = 2131165372;

    public static int d_187dp = 2131165373;

    public static int d_188dp = 2131165374;

    public static int d_189dp = 2131165375;

    public static int d_18dp = 2131165376;

    public static int d_190dp = 2131165377;

    public static int d_191dp = 2131165378;

    public static int d_192dp = 2131165379;

    public static int d_193dp = 2131165380;

    public static int d_194dp = 2131165381;

    public static int d_195dp = 2131165382;

    public static int d_196dp = 2131165383;

    public static int d_197dp = 2131165384;

    public static int d_198dp = 2131165385;

    public static int d_199dp = 2131165386;

    public static int d_19dp = 2131165387;

    public static int d_1dp = 2131165388;

    public static int d_200dp = 2131165389;

    public static int d_201dp = 2131165390;

    public static int d_202dp = 2131165391;

    public static int d_203dp = 2131165392;

    public static int d_204dp = 2131165393;

    public static int d_205dp = 2131165394;

    public static int d_206dp = 2131165395;

    public static int d_207dp = 2131165396;

    public static int d_208dp = 2131165397;

    public static int d_209dp = 2131165398;

    public static int d_20dp = 2131165399;

    public static int d_210dp = 2131165400;

    public static int d_211dp = 2131165401;

    public static int d_212dp = 2131165402;

    public static int d_213dp = 2131165403;

    public static int d_214dp = 2131165404;

    public static int d_215dp = 2131165405;

    public static int d_216dp = 2131165406;

    public static int d_217dp = 2131165407;

    public static int d_218dp = 2131165408;

    public static int d_219dp = 2131165409;

    public static int d_21dp = 2131165410;

    public static int d_220dp = 2131165411;

    public static int d_221dp = 2131165412;

    public static int d_222dp = 2131165413;

    public static int d_223dp = 2131165414;

    public static int d_224dp = 2131165415;

    public static int d_225dp = 2131165416;

    public static int d_226dp = 2131165417;

    public static int d_227dp = 2131165418;

    public static int d_228dp = 2131165419;

    public static int d_229dp = 2131165420;

    public static int d_22dp = 2131165421;

    public static int d_230dp = 2131165422;

    public static int d_231dp = 2131165423;

    public static int d_232dp = 2131165424;

    public static int d_233dp = 2131165425;

    public static int d_234dp = 2131165426;

    public static int d_235dp = 2131165427;

    public static int d_236dp = 2131165428;

    public static int d_237dp = 2131165429;

    public static int d_238dp = 2131165430;

    public static int d_239dp = 2131165431;

    public static int d_23dp = 2131165432;

    public static int d_240dp = 2131165433;

    public static int d_241dp = 2131165434;

    public static int d_242dp = 2131165435;

    public static int d_243dp = 2131165436;

    public static int d_244dp = 2131165437;

    public static int d_245dp = 2131165438;

    public static int d_246dp = 2131165439;

    public static int d_247dp = 2131165440;

    public static int d_248dp = 2131165441;

    public static int d_249dp = 2131165442;

    public static int d_24dp = 2131165443;

    public static int d_250dp = 2131165444;

    public static int d_251dp = 2131165445;

    public static int d_252dp = 2131165446;

    public static int d_253dp = 2131165447;

    public static int d_254dp = 2131165448;

    public static int d_255dp = 2131165449;

    public static int d_256dp = 2131165450;

    public static int d_257dp = 2131165451;

    public static int d_258dp = 2131165452;

    public static int d_259dp = 2131165453;

    public static int d_25dp = 2131165454;

    public static int d_260dp = 2131165455;

    public static int d_261dp = 2131165456;

    public static int d_262dp = 2131165457;

    public static int d_263dp = 2131165458;

    public static int d_264dp = 2131165459;

    public static int d_265dp = 2131165460;

    public static int d_266dp = 2131165461;

    public static int d_267dp = 2131165462;

    public static int d_268dp = 2131165463;

    public static int d_269dp = 2131165464;

    public static int d_26dp = 2131165465;

    public static int d_270dp = 2131165466;

    public static int d_271dp = 2131165467;

    public static int d_272dp = 2131165468;

    public static int d_273dp = 2131165469;

    public static int d_274dp = 2131165470;

    public static int d_275dp = 2131165471;

    public static int d_276dp = 2131165472;

    public static int d_277dp = 2131165473;

    public static int d_278dp = 2131165474;

    public static int d_279dp = 2131165475;

    public static int d_27dp = 2131165476;

    public static int d_280dp = 2131165477;

    public static int d_281dp = 2131165478;

    public static int d_282dp = 2131165479;

    public static int d_283dp = 2131165480;

    public static int d_284dp = 2131165481;

    public static int d_285dp = 2131165482;

    public static int d_286dp = 2131165483;

    public static int d_287dp = 2131165484;

    public static int d_288dp = 2131165485;

    public static int d_289dp = 2131165486;

    public static int d_28dp = 2131165487;

    public static int d_290dp = 2131165488;

    public static int d_291dp = 2131165489;

    public static int d_292dp = 2131165490;

    public static int d_293dp = 2131165491;

    public static int d_294dp = 2131165492;

    public static int d_295dp = 2131165493;

    public static int d_296dp = 2131165494;

    public static int d_297dp = 2131165495;

    public static int d_298dp = 2131165496;

    public static int d_299dp = 2131165497;

    public static int d_29dp = 2131165498;

    public static int d_2dp = 2131165499;

    public static int d_300dp = 2131165500;

    public static int d_301dp = 2131165501;

    public static int d_302dp = 2131165502;

    public static int d_303dp = 2131165503;

    public static int d_304dp = 2131165504;

    public static int d_305dp = 2131165505;

    public static int d_306dp = 2131165506;

    public static int d_307dp = 2131165507;

    public static int d_308dp = 2131165508;

    public static int d_309dp = 2131165509;

    public static int d_30dp = 2131165510;

    public static int d_310dp = 2131165511;

    public static int d_311dp = 2131165512;

    public static int d_312dp = 2131165513;

    public static int d_313dp = 2131165514;

    public static int d_314dp = 2131165515;

    public static int d_315dp = 2131165516;

    public static int d_316dp = 2131165517;

    public static int d_317dp = 2131165518;

    public static int d_318dp = 2131165519;

    public static int d_319dp = 2131165520;

    public static int d_31dp = 2131165521;

    public static int d_320dp = 2131165522;

    public static int d_321dp = 2131165523;

    public static int d_322dp = 2131165524;

    public static int d_323dp = 2131165525;

    public static int d_324dp = 2131165526;

    public static int d_325dp = 2131165527;

    public static int d_326dp = 2131165528;

    public static int d_327dp = 2131165529;

    public static int d_328dp = 2131165530;

    public static int d_329dp = 2131165531;

    public static int d_32dp = 2131165532;

    public static int d_330dp = 2131165533;

    public static int d_331dp = 2131165534;

    public static int d_332dp = 2131165535;

    public static int d_333dp = 2131165536;

    public static int d_334dp = 2131165537;

    public static int d_335dp = 2131165538;

    public static int d_336dp = 2131165539;

    public static int d_337dp = 2131165540;

    public static int d_338dp = 2131165541;

    public static int d_339dp = 2131165542;

    public static int d_33dp = 2131165543;

    public static int d_340dp = 2131165544;

    public static int d_341dp = 2131165545;

    public static int d_342dp = 2131165546;

    public static int d_343dp = 2131165547;

    public static int d_344dp = 2131165548;

    public static int d_345dp = 2131165549;

    public static int d_346dp = 2131165550;

    public static int d_347dp = 2131165551;

    public static int d_348dp = 2131165552;

    public static int d_349dp = 2131165553;

    public static int d_34dp = 2131165554;

    public static int d_350dp = 2131165555;

    public static int d_351dp = 2131165556;

    public static int d_352dp = 2131165557;

    public static int d_353dp = 2131165558;

    public static int d_354dp = 2131165559;

    public static int d_355dp = 2131165560;

    public static int d_356dp = 2131165561;

    public static int d_357dp = 2131165562;

    public static int d_358dp = 2131165563;

    public static int d_359dp = 2131165564;

    public static int d_35dp = 2131165565;

    public static int d_360dp = 2131165566;

    public static int d_361dp = 2131165567;

    public static int d_362dp = 2131165568;

    public static int d_363dp = 2131165569;

    public static int d_364dp = 2131165570;

    public static int d_365dp = 2131165571;

    public static int d_366dp = 2131165572;

    public static int d_367dp = 2131165573;

    public static int d_368dp = 2131165574;

    public static int d_369dp = 2131165575;

    public static int d_36dp = 2131165576;

    public static int d_370dp = 2131165577;

    public static int d_371dp = 2131165578;

    public static int d_372dp = 2131165579;

    public static int d_373dp = 2131165580;

    public static int d_374dp = 2131165581;

    public static int d_375dp = 2131165582;

    public static int d_376dp = 2131165583;

    public static int d_377dp = 2131165584;

    public static int d_378dp = 2131165585;

    public static int d_379dp = 2131165586;

    public static int d_37dp = 2131165587;

    public static int d_380dp = 2131165588;

    public static int d_381dp = 2131165589;

    public static int d_382dp = 2131165590;

    public static int d_383dp = 2131165591;

    public static int d_384dp = 2131165592;

    public static int d_385dp = 2131165593;

    public static int d_386dp = 2131165594;

    public static int d_387dp = 2131165595;

    public static int d_388dp = 2131165596;

    public static int d_389dp = 2131165597;

    public static int d_38dp = 2131165598;

    public static int d_390dp = 2131165599;

    public static int d_391dp = 2131165600;

    public static int d_392dp = 2131165601;

    public static int d_393dp = 2131165602;

    public static int d_394dp = 2131165603;

    public static int d_395dp = 2131165604;

    public static int d_396dp = 2131165605;

    public static int d_397dp = 2131165606;

    public static int d_398dp = 2131165607;

    public static int d_399dp = 2131165608;

    public static int d_39dp = 2131165609;

    public static int d_3dp = 2131165610;

    public static int d_400dp = 2131165611;

    public static int d_401dp = 2131165612;

    public static int d_402dp = 2131165613;

    public static int d_403dp = 2131165614;

    public static int d_404dp = 2131165615;

    public static int d_405dp = 2131165616;

    public static int d_406dp = 2131165617;

    public static int d_407dp = 2131165618;

    public static int d_408dp = 2131165619;

    public static int d_409dp = 2131165620;

    public static int d_40dp = 2131165621;

    public static int d_410dp = 2131165622;

    public static int d_411dp = 2131165623;

    public static int d_412dp = 2131165624;

    public static int d_413dp = 2131165625;

    public static int d_414dp = 2131165626;

    public static int d_415dp = 2131165627;

    public static int d_416dp = 2131165628;

    public static int d_417dp = 2131165629;

    public static int d_418dp = 2131165630;

    public static int d_419dp = 2131165631;

    public static int d_41dp = 2131165632;

    public static int d_420dp = 2131165633;

    public static int d_421dp = 2131165634;

    public static int d_422dp = 2131165635;

    public static int d_423dp = 2131165636;

    public static int d_424dp = 2131165637;

    public static int d_425dp = 2131165638;

    public static int d_426dp = 2131165639;

    public static int d_427dp = 2131165640;

    public static int d_428dp = 2131165641;

    public static int d_429dp = 2131165642;

    public static int d_42dp = 2131165643;

    public static int d_430dp = 2131165644;

    public static int d_431dp = 2131165645;

    public static int d_432dp = 2131165646;

    public static int d_433dp = 2131165647;

    public static int d_434dp = 2131165648;

    public static int d_435dp = 2131165649;

    public static int d_436dp = 2131165650;

    public static int d_437dp = 2131165651;

    public static int d_438dp = 2131165652;

    public static int d_439dp = 2131165653;

    public static int d_43dp = 2131165654;

    public static int d_440dp = 2131165655;

    public static int d_441dp = 2131165656;

    public static int d_442dp = 2131165657;

    public static int d_443dp = 2131165658;

    public static int d_444dp = 2131165659;

    public static int d_445dp = 2131165660;

    public static int d_446dp = 2131165661;

    public static int d_447dp = 2131165662;

    public static int d_448dp = 2131165663;

    public static int d_449dp = 2131165664;

    public static int d_44dp = 2131165665;

    public static int d_450dp = 2131165666;

    public static int d_451dp = 2131165667;

    public static int d_452dp = 2131165668;

    public static int d_453dp = 2131165669;

    public static int d_454dp = 2131165670;

    public static int d_455dp = 2131165671;

    public static int d_456dp = 2131165672;

    public static int d_457dp = 2131165673;

    public static int d_458dp = 2131165674;

    public static int d_459dp = 2131165675;

    public static int d_45dp = 2131165676;

    public static int d_460dp = 2131165677;

    public static int d_461dp = 2131165678;

    public static int d_462dp = 2131165679;

    public static int d_463dp = 2131165680;

    public static int d_464dp = 2131165681;

    public static int d_465dp = 2131165682;

    public static int d_466dp = 2131165683;

    public static int d_467dp = 2131165684;

    public static int d_468dp = 2131165685;

    public static int d_469dp = 2131165686;

    public static int d_46dp = 2131165687;

    public static int d_470dp = 2131165688;

    public static int d_471dp = 2131165689;

    public static int d_472dp = 2131165690;

    public static int d_473dp = 2131165691;

    public static int d_474dp = 2131165692;

    public static int d_475dp = 2131165693;

    public static int d_476dp = 2131165694;

    public static int d_477dp = 2131165695;

    public static int d_478dp = 2131165696;

    public static int d_479dp = 2131165697;

    public static int d_47dp = 2131165698;

    public static int d_480dp = 2131165699;

    public static int d_481dp = 2131165700;

    public static int d_482dp = 2131165701;

    public static int d_483dp = 2131165702;

    public static int d_484dp = 2131165703;

    public static int d_485dp = 2131165704;

    public static int d_486dp = 2131165705;

    public static int d_487dp = 2131165706;

    public static int d_488dp = 2131165707;

    public static int d_489dp = 2131165708;

    public static int d_48dp = 2131165709;

    public static int d_490dp = 2131165710;

    public static int d_491dp = 2131165711;

    public static int d_492dp = 2131165712;

    public static int d_493dp = 2131165713;

    public static int d_494dp = 2131165714;

    public static int d_495dp = 2131165715;

    public static int d_496dp = 2131165716;

    public static int d_497dp = 2131165717;

    public static int d_498dp = 2131165718;

    public static int d_499dp = 2131165719;

    public static int d_49dp = 2131165720;

    public static int d_4dp = 2131165721;

    public static int d_500dp = 2131165722;

    public static int d_501dp = 2131165723;

    public static int d_502dp = 2131165724;

    public static int d_503dp = 2131165725;

    public static int d_504dp = 2131165726;

    public static int d_505dp = 2131165727;

    public static int d_506dp = 2131165728;

    public static int d_507dp = 2131165729;

    public static int d_508dp = 2131165730;

    public static int d_509dp = 2131165731;

    public static int d_50dp = 2131165732;

    public static int d_510dp = 2131165733;

    public static int d_511dp = 2131165734;

    public static int d_512dp = 2131165735;

    public static int d_513dp = 2131165736;

    public static int d_514dp = 2131165737;

    public static int d_515dp = 2131165738;

    public static int d_516dp = 2131165739;

    public static int d_517dp = 2131165740;

    public static int d_518dp = 2131165741;

    public static int d_519dp = 2131165742;

    public static int d_51dp = 2131165743;

    public static int d_520dp = 2131165744;

    public static int d_521dp = 2131165745;

    public static int d_522dp = 2131165746;

    public static int d_523dp = 2131165747;

    public static int d_524dp = 2131165748;

    public static int d_525dp = 2131165749;

    public static int d_526dp = 2131165750;

    public static int d_527dp = 2131165751;

    public static int d_528dp = 2131165752;

    public static int d_529dp = 2131165753;

    public static int d_52dp = 2131165754;

    public static int d_530dp = 2131165755;

    public static int d_531dp = 2131165756;

    public static int d_532dp = 2131165757;

    public static int d_533dp = 2131165758;

    public static int d_534dp = 2131165759;

    public static int d_535dp = 2131165760;

    public static int d_536dp = 2131165761;

    public static int d_537dp = 2131165762;

    public static int d_538dp = 2131165763;

    public static int d_539dp = 2131165764;

    public static int d_53dp = 2131165765;

    public static int d_540dp = 2131165766;

    public static int d_541dp = 2131165767;

    public static int d_542dp = 2131165768;

    public static int d_543dp = 2131165769;

    public static int d_544dp = 2131165770;

    public static int d_545dp = 2131165771;

    public static int d_546dp = 2131165772;

    public static int d_547dp = 2131165773;

    public static int d_548dp = 2131165774;

    public static int d_549dp = 2131165775;

    public static int d_54dp = 2131165776;

    public static int d_550dp = 2131165777;

    public static int d_551dp = 2131165778;

    public static int d_552dp = 2131165779;

    public static int d_553dp = 2131165780;

    public static int d_554dp = 2131165781;

    public static int d_555dp = 2131165782;

    public static int d_556dp = 2131165783;

    public static int d_557dp = 2131165784;

    public static int d_558dp = 2131165785;

    public static int d_559dp = 2131165786;

    public static int d_55dp = 2131165787;

    public static int d_560dp = 2131165788;

    public static int d_561dp = 2131165789;

    public static int d_562dp = 2131165790;

    public static int d_563dp = 2131165791;

    public static int d_564dp = 2131165792;

    public static int d_565dp = 2131165793;

    public static int d_566dp = 2131165794;

    public static int d_567dp = 2131165795;

    public static int d_568dp = 2131165796;

    public static int d_569dp = 2131165797;

    public static int d_56dp = 2131165798;

    public static int d_570dp = 2131165799;

    public static int d_571dp = 2131165800;

    public static int d_572dp = 2131165801;

    public static int d_573dp = 2131165802;

    public static int d_574dp = 2131165803;

    public static int d_575dp = 2131165804;

    public static int d_576dp = 2131165805;

    public static int d_577dp = 2131165806;

    public static int d_578dp = 2131165807;

    public static int d_579dp = 2131165808;

    public static int d_57dp = 2131165809;

    public static int d_580dp = 2131165810;

    public static int d_581dp = 2131165811;

    public static int d_582dp = 2131165812;

    public static int d_583dp = 2131165813;

    public static int d_584dp = 2131165814;

    public static int d_585dp = 2131165815;

    public static int d_586dp = 2131165816;

    public static int d_587dp = 2131165817;

    public static int d_588dp = 2131165818;

    public static int d_589dp = 2131165819;

    public static int d_58dp = 2131165820;

    public static int d_590dp = 2131165821;

    public static int d_591dp = 2131165822;

    public static int d_592dp = 2131165823;

    public static int d_593dp = 2131165824;

    public static int d_594dp = 2131165825;

    public static int d_595dp = 2131165826;

    public static int d_596dp = 2131165827;

    public static int d_597dp = 2131165828;

    public static int d_598dp = 2131165829;

    public static int d_599dp = 2131165830;

    public static int d_59dp = 2131165831;

    public static int d_5dp = 2131165832;

    public static int d_600dp = 2131165833;

    public static int d_601dp = 2131165834;

    public static int d_602dp = 2131165835;

    public static int d_603dp = 2131165836;

    public static int d_604dp = 2131165837;

    public static int d_605dp = 2131165838;

    public static int d_606dp = 2131165839;

    public static int d_607dp = 2131165840;

    public static int d_608dp = 2131165841;

    public static int d_609dp = 2131165842;

    public static int d_60dp = 2131165843;

    public static int d_610dp = 2131165844;

    public static int d_611dp = 2131165845;

    public static int d_612dp = 2131165846;

    public static int d_613dp = 2131165847;

    public static int d_614dp = 2131165848;

    public static int d_615dp = 2131165849;

    public static int d_616dp = 2131165850;

    public static int d_617dp = 2131165851;

    public static int d_618dp = 2131165852;

    public static int d_619dp = 2131165853;

    public static int d_61dp = 2131165854;

    public static int d_620dp = 2131165855;

    public static int d_621dp = 2131165856;

    public static int d_622dp = 2131165857;

    public static int d_623dp = 2131165858;

    public static int d_624dp = 2131165859;

    public static int d_625dp = 2131165860;

    public static int d_626dp = 2131165861;

    public static int d_627dp = 2131165862;

    public static int d_628dp = 2131165863;

    public static int d_629dp = 2131165864;

    public static int d_62dp = 2131165865;

    public static int d_630dp = 2131165866;

    public static int d_631dp = 2131165867;

    public static int d_632dp = 2131165868;

    public static int d_633dp = 2131165869;

    public static int d_634dp = 2131165870;

    public static int d_635dp = 2131165871;

    public static int d_636dp = 2131165872;

    public static int d_637dp = 2131165873;

    public static int d_638dp = 2131165874;

    public static int d_639dp = 2131165875;

    public static int d_63dp = 2131165876;

    public static int d_640dp = 2131165877;

    public static int d_641dp = 2131165878;

    public static int d_642dp = 2131165879;

    public static int d_643dp = 2131165880;

    public static int d_644dp = 2131165881;

    public static int d_645dp = 2131165882;

    public static int d_646dp = 2131165883;

    public static int d_647dp = 2131165884;

    public static int d_648dp = 2131165885;

    public static int d_649dp = 2131165886;

    public static int d_64dp = 2131165887;

    public static int d_650dp = 2131165888;

    public static int d_651dp = 2131165889;

    public static int d_652dp = 2131165890;

    public static int d_653dp = 2131165891;

    public static int d_654dp = 2131165892;

    public static int d_655dp = 2131165893;

    public static int d_656dp = 2131165894;

    public static int d_657dp = 2131165895;

    public static int d_658dp = 2131165896;

    public static int d_659dp = 2131165897;

    public static int d_65dp = 2131165898;

    public static int d_660dp = 2131165899;

    public static int d_661dp = 2131165900;

    public static int d_662dp = 2131165901;

    public static int d_663dp = 2131165902;

    public static int d_664dp = 2131165903;

    public static int d_665dp = 2131165904;

    public static int d_666dp = 2131165905;

    public static int d_667dp = 2131165906;

    public static int d_668dp = 2131165907;

    public static int d_669dp = 2131165908;

    public static int d_66dp = 2131165909;

    public static int d_670dp = 2131165910;

    public static int d_671dp = 2131165911;

    public static int d_672dp = 2131165912;

    public static int d_673dp = 2131165913;

    public static int d_674dp = 2131165914;

    public static int d_675dp = 2131165915;

    public static int d_676dp = 2131165916;

    public static int d_677dp = 2131165917;

    public static int d_678dp = 2131165918;

    public static int d_679dp = 2131165919;

    public static int d_67dp = 2131165920;

    public static int d_680dp = 2131165921;

    public static int d_681dp = 2131165922;

    public static int d_682dp = 2131165923;

    public static int d_683dp = 2131165924;

    public static int d_684dp = 2131165925;

    public static int d_685dp = 2131165926;

    public static int d_686dp = 2131165927;

    public static int d_687dp = 2131165928;

    public static int d_688dp = 2131165929;

    public static int d_689dp = 2131165930;

    public static int d_68dp = 2131165931;

    public static int d_690dp = 2131165932;

    public static int d_691dp = 2131165933;

    public static int d_692dp = 2131165934;

    public static int d_693dp = 2131165935;

    public static int d_694dp = 2131165936;

    public static int d_695dp = 2131165937;

    public static int d_696dp = 2131165938;

    public static int d_697dp = 2131165939;

    public static int d_698dp = 2131165940;

    public static int d_699dp = 2131165941;

    public static int d_69dp = 2131165942;

    public static int d_6dp = 2131165943;

    public static int d_700dp = 2131165944;

    public static int d_701dp = 2131165945;

    public static int d_702dp = 2131165946;

    public static int d_703dp = 2131165947;

    public static int d_704dp = 2131165948;

    public static int d_705dp = 2131165949;

    public static int d_706dp = 2131165950;

    public static int d_707dp = 2131165951;

    public static int d_708dp = 2131165952;

    public static int d_709dp = 2131165953;

    public static int d_70dp = 2131165954;

    public static int d_710dp = 2131165955;

    public static int d_711dp = 2131165956;

    public static int d_712dp = 2131165957;

    public static int d_713dp = 2131165958;

    public static int d_714dp = 2131165959;

    public static int d_715dp = 2131165960;

    public static int d_716dp = 2131165961;

    public static int d_717dp = 2131165962;

    public static int d_718dp = 2131165963;

    public static int d_719dp = 2131165964;

    public static int d_71dp = 2131165965;

    public static int d_720dp = 2131165966;

    public static int d_721dp = 2131165967;

    public static int d_722dp = 2131165968;

    public static int d_723dp = 2131165969;

    public static int d_724dp = 2131165970;

    public static int d_725dp = 2131165971;

    public static int d_726dp = 2131165972;

    public static int d_727dp = 2131165973;

    public static int d_728dp = 2131165974;

    public static int d_729dp = 2131165975;

    public static int d_72dp = 2131165976;

    public static int d_730dp = 2131165977;

    public static int d_731dp = 2131165978;

    public static int d_732dp = 2131165979;

    public static int d_733dp = 2131165980;

    public static int d_734dp = 2131165981;

    public static int d_735dp = 2131165982;

    public static int d_736dp = 2131165983;

    public static int d_737dp = 2131165984;

    public static int d_738dp = 2131165985;

    public static int d_739dp = 2131165986;

    public static int d_73dp = 2131165987;

    public static int d_740dp = 2131165988;

    public static int d_741dp = 2131165989;

    public static int d_742dp = 2131165990;

    public static int d_743dp = 2131165991;

    public static int d_744dp = 2131165992;

    public static int d_745dp = 2131165993;

    public static int d_746dp = 2131165994;

    public static int d_747dp = 2131165995;

    public static int d_748dp = 2131165996;

    public static int d_749dp = 2131165997;

    public static int d_74dp = 2131165998;

    public static int d_750dp = 2131165999;

    public static int d_751dp = 2131166000;

    public static int d_752dp = 2131166001;

    public static int d_753dp = 2131166002;

    public static int d_754dp = 2131166003;

    public static int d_755dp = 2131166004;

    public static int d_756dp = 2131166005;

    public static int d_757dp = 2131166006;

    public static int d_758dp = 2131166007;

    public static int d_759dp = 2131166008;

    public static int d_75dp = 2131166009;

    public static int d_760dp = 2131166010;

    public static int d_761dp = 2131166011;

    public static int d_762dp = 2131166012;

    public static int d_763dp = 2131166013;

    public static int d_764dp = 2131166014;

    public static int d_765dp = 2131166015;

    public static int d_766dp = 2131166016;

    public static int d_767dp = 2131166017;

    public static int d_768dp = 2131166018;

    public static int d_769dp = 2131166019;

    public static int d_76dp = 2131166020;

    public static int d_770dp = 2131166021;

    public static int d_771dp = 2131166022;

    public static int d_772dp = 2131166023;

    public static int d_773dp = 2131166024;

    public static int d_774dp = 2131166025;

    public static int d_775dp = 2131166026;

    public static int d_776dp = 2131166027;

    public static int d_777dp = 2131166028;

    public static int d_778dp = 2131166029;

    public static int d_779dp = 2131166030;

    public static int d_77dp = 2131166031;

    public static int d_780dp = 2131166032;

    public static int d_781dp = 2131166033;

    public static int d_782dp = 2131166034;

    public static int d_783dp = 2131166035;

    public static int d_784dp = 2131166036;

    public static int d_785dp = 2131166037;

    public static int d_786dp = 2131166038;

    public static int d_787dp = 2131166039;

    public static int d_788dp = 2131166040;

    public static int d_789dp = 2131166041;

    public static int d_78dp = 2131166042;

    public static int d_790dp = 2131166043;

    public static int d_791dp = 2131166044;

    public static int d_792dp = 2131166045;

    public static int d_793dp = 2131166046;

    public static int d_794dp = 2131166047;

    public static int d_795dp = 2131166048;

    public static int d_796dp = 2131166049;

    public static int d_797dp = 2131166050;

    public static int d_798dp = 2131166051;

    public static int d_799dp = 2131166052;

    public static int d_79dp = 2131166053;

    public static int d_7dp = 2131166054;

    public static int d_800dp = 2131166055;

    public static int d_80dp = 2131166056;

    public static int d_81dp = 2131166057;

    public static int d_82dp = 2131166058;

    public static int d_83dp = 2131166059;

    public static int d_84dp = 2131166060;

    public static int d_85dp = 2131166061;

    public static int d_86dp = 2131166062;

    public static int d_87dp = 2131166063;

    public static int d_88dp = 2131166064;

    public static int d_89dp = 2131166065;

    public static int d_8dp = 2131166066;

    public static int d_90dp = 2131166067;

    public static int d_91dp = 2131166068;

    public static int d_92dp = 2131166069;

    public static int d_93dp = 2131166070;

    public static int d_94dp = 2131166071;

    public static int d_95dp = 2131166072;

    public static int d_96dp = 2131166073;

    public static int d_97dp = 2131166074;

    public static int d_98dp = 2131166075;

    public static int d_99dp = 2131166076;

    public static int d_9dp = 2131166077;

    public static int d_width = 2131166078;

    public static int dimen_16 = 2131166128;

    public static int orch_edit_bar_margin_top = 2131166792;

    public static int orch_edit_model_height = 2131166793;

    public static int orch_edit_model_margin_start = 2131166794;

    public static int orch_edit_model_margin_top = 2131166795;

    public static int orch_edit_model_width = 2131166796;

    public static int orch_image_progress_bar_width = 2131166797;

    private dimen() {}
  }

  public static final class drawable {
    public static int a_bg_dark2_radius26_stroke = 2131230910;

    public static int a_bg_dark_radius26_stroke = 2131230911;

    public static int a_bg_gradient_left_to_right = 2131230912;

    public static int a_bg_input_error = 2131230913;

    public static int a_bg_radiu12_black30 = 2131230914;

    public static int a_bg_radiu12_black50 = 2131230915;

    public static int a_bg_radiu12_black60 = 2131230916;

    public static int a_bg_radiu20_black5 = 2131230917;

    public static int a_bg_radiu20_white = 2131230918;

    public static int a_bg_radiu24_darkbule = 2131230919;

    public static int a_bg_radiu24_darkbule50 = 2131230920;

    public static int a_bg_radiu25_white40 = 2131230921;

    public static int a_bg_radiu2_gray10 = 2131230922;

    public static int a_bg_radiu4_dark = 2131230923;

    public static int a_bg_radiu4_dark25 = 2131230924;

    public static int a_bg_radiu4_darkblue = 2131230925;

    public static int a_bg_radiu4_mainback_50 = 2131230926;

    public static int a_bg_radiu4_white = 2131230927;

    public static int a_bg_radiu4_white10 = 2131230928;

    public static int a_bg_radiu6_gray80 = 2131230929;

    public static int a_bg_radiu82_white = 2131230930;

    public static int a_bg_radiu82_white90 = 2131230931;

    public static int a_bg_radiu8_black40 = 2131230932;

    public static int a_bg_trans_radius12_stroke = 2131230933;

    public static int a_bg_trans_radius26_stroke = 2131230934;

    public static int a_bg_white_r20 = 2131230935;

    public static int a_bg_wihte_stroke = 2131230936;

    public static int a_circular_progress = 2131230937;

    public static int a_ic_switch_track = 2131230938;

    public static int a_ic_swith_thumb = 2131230939;

    public static int base_gradient_drawable = 2131231021;

    public static int bg_action_bar_damp = 2131231022;

    public static int bg_activity = 2131231023;

    public static int bg_activity_group_controll = 2131231024;

    public static int bg_agent_installing = 2131231025;

    public static int bg_agent_manager_activity = 2131231026;

    public static int bg_agent_overlay_background_icon = 2131231027;

    public static int bg_alert_view = 2131231028;

    public static int bg_ap_connecting_progress = 2131231029;

    public static int bg_app_all = 2131231030;

    public static int bg_app_orch = 2131231031;

    public static int bg_black40_r16 = 2131231032;

    public static int bg_ble_select_container = 2131231033;

    public static int bg_bluetooth_enter = 2131231034;

    public static int bg_bounds_bcbcbc_radius_80 = 2131231035;

    public static int bg_bounds_divider_radius_12 = 2131231036;

    public static int bg_bounds_divider_radius_20 = 2131231037;

    public static int bg_bounds_wa16_r8 = 2131231038;

    public static int bg_cancellation_btn = 2131231039;

    public static int bg_captcha_code_box = 2131231040;

    public static int bg_captcha_handle = 2131231041;

    public static int bg_captcha_slider_progress = 2131231042;

    public static int bg_captcha_slider_track = 2131231043;

    public static int bg_close_video = 2131231044;

    public static int bg_common_result_dialog_failed = 2131231045;

    public static int bg_common_result_dialog_success = 2131231046;

    public static int bg_dialog_booster_icon_light = 2131231047;

    public static int bg_dialog_booster_icon_light_12 = 2131231048;

    public static int bg_dialog_orch_editor = 2131231049;

    public static int bg_dialog_orch_editor_12 = 2131231050;

    public static int bg_dialog_password = 2131231051;

    public static int bg_dialog_r18 = 2131231052;

    public static int bg_direction_btn_default = 2131231053;

    public static int bg_direction_btn_highlight = 2131231054;

    public static int bg_edittext_cursor = 2131231055;

    public static int bg_ff383c_r26 = 2131231056;

    public static int bg_gradient_border_2 = 2131231057;

    public static int bg_group_config_button = 2131231058;

    public static int bg_group_dialog_r30 = 2131231059;

    public static int bg_group_list_selected = 2131231060;

    public static int bg_group_sync_progress = 2131231061;

    public static int bg_grouping_master = 2131231062;

    public static int bg_head_rotate_direction = 2131231063;

    public static int bg_head_stick_controller_btn_free = 2131231064;

    public static int bg_head_stick_controller_btn_using = 2131231065;

    public static int bg_input_hint = 2131231066;

    public static int bg_left_ble_connect_wifi = 2131231067;

    public static int bg_left_stick_controller_btn_free = 2131231068;

    public static int bg_left_stick_controller_btn_using = 2131231069;

    public static int bg_login_activity_left = 2131231070;

    public static int bg_login_button = 2131231071;

    public static int bg_login_button_disabled = 2131231072;

    public static int bg_login_button_enabled = 2131231073;

    public static int bg_main_activity_left = 2131231074;

    public static int bg_main_btn = 2131231075;

    public static int bg_mode_switch_btn = 2131231076;

    public static int bg_mode_switch_btn_checked = 2131231077;

    public static int bg_mode_switch_btn_container = 2131231078;

    public static int bg_ok_bt_disable = 2131231079;

    public static int bg_ok_bt_enable = 2131231080;

    public static int bg_orch_editor = 2131231081;

    public static int bg_orch_editor_cancel = 2131231082;

    public static int bg_orch_editor_main_btn = 2131231083;

    public static int bg_orch_editor_operate_item_selected = 2131231084;

    public static int bg_orch_editor_operate_popup = 2131231085;

    public static int bg_orch_timeline = 2131231086;

    public static int bg_ota_progress = 2131231087;

    public static int bg_password_dialog_close_confirm_btn = 2131231088;

    public static int bg_password_dialog_close_input = 2131231089;

    public static int bg_password_dialog_close_input_error = 2131231090;

    public static int bg_password_dialog_confirm_btn = 2131231091;

    public static int bg_password_dialog_input = 2131231092;

    public static int bg_password_dialog_input_error = 2131231093;

    public static int bg_password_update_confirm_disabled = 2131231094;

    public static int bg_password_update_confirm_enabled = 2131231095;

    public static int bg_permission_list = 2131231096;

    public static int bg_record = 2131231097;

    public static int bg_restart_btn = 2131231098;

    public static int bg_restart_btn_pressed = 2131231099;

    public static int bg_right_stick_controller_btn_free = 2131231100;

    public static int bg_right_stick_controller_btn_using = 2131231101;

    public static int bg_robot_item_common = 2131231102;

    public static int bg_robot_main_agent_pill = 2131231103;

    public static int bg_robot_main_status_dump_tip = 2131231104;

    public static int bg_robot_main_status_prep_tip = 2131231105;

    public static int bg_robot_mode_change_damp = 2131231106;

    public static int bg_robot_mode_change_prev = 2131231107;

    public static int bg_robot_mode_change_walk = 2131231108;

    public static int bg_robot_status_bar = 2131231109;

    public static int bg_rotate_direction = 2131231110;

    public static int bg_settings_menu_top_fade = 2131231111;

    public static int bg_settings_ota = 2131231112;

    public static int bg_single_input_dialog = 2131231113;

    public static int bg_splash = 2131231114;

    public static int bg_status_section_end = 2131231115;

    public static int bg_status_section_start = 2131231116;

    public static int bg_stick_btn_rotation = 2131231117;

    public static int bg_stroke_29bcbcbc_r12 = 2131231118;

    public static int bg_stroke_80bcbcbc_r26 = 2131231119;

    public static int bg_stroke_bcbcbc_r26 = 2131231120;

    public static int bg_stroke_black_r90 = 2131231121;

    public static int bg_stroke_text_gray_r20 = 2131231122;

    public static int bg_success_view = 2131231123;

    public static int bg_thumb_shortcut_scroller = 2131231124;

    public static int bg_type_ap = 2131231125;

    public static int bg_type_wifi = 2131231126;

    public static int bg_warning_view = 2131231127;

    public static int bg_white_radius_12 = 2131231128;

    public static int bg_white_radius_16 = 2131231129;

    public static int bg_white_radius_20 = 2131231130;

    public static int common_gradient_border_color = 2131231139;

    public static int frame_bg_shape = 2131231228;

    public static int gradient_rounded_corner = 2131231229;

    public static int ic_action_bar_damp = 2131231230;

    public static int ic_action_collpase = 2131231231;

    public static int ic_action_default = 2131231232;

    public static int ic_action_expand = 2131231233;

    public static int ic_action_loading = 2131231234;

    public static int ic_action_shakehand = 2131231235;

    public static int ic_action_standup = 2131231236;

    public static int ic_action_stop_tip = 2131231237;

    public static int ic_action_wavehand = 2131231238;

    public static int ic_add = 2131231239;

    public static int ic_add_orch_action = 2131231240;

    public static int ic_agent = 2131231241;

    public static int ic_agent_default = 2131231242;

    public static int ic_agent_explore = 2131231243;

    public static int ic_agent_file_open = 2131231244;

    public static int ic_agent_from_booster = 2131231245;

    public static int ic_agent_install_from_file = 2131231246;

    public static int ic_agent_install_from_store = 2131231247;

    public static int ic_agent_logo = 2131231248;

    public static int ic_agent_more = 2131231249;

    public static int ic_agent_remove = 2131231250;

    public static int ic_agent_settings = 2131231251;

    public static int ic_agent_shadow = 2131231252;

    public static int ic_agent_shortcut = 2131231253;

    public static int ic_agent_shortcut_enter = 2131231254;

    public static int ic_alert = 2131231255;

    public static int ic_android_smartphone = 2131231256;

    public static int ic_ap_k1 = 2131231257;

    public static int ic_ap_t1 = 2131231258;

    public static int ic_ap_t2 = 2131231259;

    public static int ic_arrow_back_white_24 = 2131231261;

    public static int ic_arrow_left = 2131231262;

    public static int ic_arrow_left_black_24 = 2131231263;

    public static int ic_arrow_left_white_24 = 2131231264;

    public static int ic_arrow_right_gray = 2131231265;

    public static int ic_arrow_right_round_24 = 2131231266;

    public static int ic_arrow_right_sub_black_24 = 2131231267;

    public static int ic_asterisk = 2131231268;

    public static int ic_battery_gray = 2131231269;

    public static int ic_battery_red = 2131231270;

    public static int ic_battery_warning = 2131231271;

    public static int ic_battery_white = 2131231272;

    public static int ic_black_info = 2131231273;

    public static int ic_ble_connect_switch = 2131231274;

    public static int ic_ble_connect_type_ing = 2131231275;

    public static int ic_ble_connect_type_robot = 2131231276;

    public static int ic_ble_connect_type_wifi = 2131231277;

    public static int ic_ble_connect_wifi_wifi = 2131231278;

    public static int ic_bluetooth = 2131231279;

    public static int ic_bluetooth_black = 2131231280;

    public static int ic_body_angle_axis = 2131231281;

    public static int ic_booster = 2131231282;

    public static int ic_camera_off = 2131231289;

    public static int ic_captcha_right_arrow = 2131231290;

    public static int ic_captcha_shield_check = 2131231291;

    public static int ic_change_mode_slide_damp = 2131231292;

    public static int ic_change_mode_slide_prev = 2131231293;

    public static int ic_change_mode_slide_walk = 2131231294;

    public static int ic_checkbox = 2131231295;

    public static int ic_checkbox_selected = 2131231296;

    public static int ic_checkbox_unselected = 2131231297;

    public static int ic_checked_circle = 2131231298;

    public static int ic_checked_green = 2131231299;

    public static int ic_circle_unchecked = 2131231300;

    public static int ic_close = 2131231303;

    public static int ic_close_common = 2131231304;

    public static int ic_close_white = 2131231305;

    public static int ic_common_loading = 2131231306;

    public static int ic_copy = 2131231307;

    public static int ic_damp = 2131231308;

    public static int ic_damp_tip_lead = 2131231309;

    public static int ic_damping_white = 2131231310;

    public static int ic_default_avatar = 2131231311;

    public static int ic_delete = 2131231312;

    public static int ic_dialog_alert_title = 2131231313;

    public static int ic_dialog_hint = 2131231314;

    public static int ic_dialog_notice_title = 2131231315;

    public static int ic_dialog_success_title = 2131231316;

    public static int ic_dialog_update_title = 2131231317;

    public static int ic_edit = 2131231318;

    public static int ic_email = 2131231319;

    public static int ic_expand = 2131231320;

    public static int ic_eye_close = 2131231321;

    public static int ic_eye_close_2 = 2131231322;

    public static int ic_eye_open = 2131231323;

    public static int ic_eye_open_2 = 2131231324;

    public static int ic_flash = 2131231325;

    public static int ic_group_agent_fake_more = 2131231326;

    public static int ic_group_connect_failed = 2131231327;

    public static int ic_group_connect_success = 2131231328;

    public static int ic_group_robot_list_avatar_master_k1 = 2131231329;

    public static int ic_group_robot_list_avatar_master_t1 = 2131231330;

    public static int ic_group_robot_list_avatar_master_t2 = 2131231331;

    public static int ic_group_robot_list_avatar_offline_k1 = 2131231332;

    public static int ic_group_robot_list_avatar_offline_t1 = 2131231333;

    public static int ic_group_robot_list_avatar_offline_t2 = 2131231334;

    public static int ic_group_robot_list_avatar_slave_k1 = 2131231335;

    public static int ic_group_robot_list_avatar_slave_t1 = 2131231336;

    public static int ic_group_robot_list_avatar_slave_t2 = 2131231337;

    public static int ic_group_robot_list_offline = 2131231338;

    public static int ic_grouping_checked = 2131231339;

    public static int ic_grouping_master_flag = 2131231340;

    public static int ic_grouping_offline = 2131231341;

    public static int ic_head_stick_controller_btn = 2131231342;

    public static int ic_hide_password = 2131231343;

    public static int ic_install_progress = 2131231344;

    public static int ic_language_checked = 2131231346;

    public static int ic_launcher_background = 2131231347;

    public static int ic_link = 2131231348;

    public static int ic_loading = 2131231349;

    public static int ic_loading_circle = 2131231350;

    public static int ic_loading_colorful = 2131231351;

    public static int ic_loading_gray = 2131231352;

    public static int ic_loading_white = 2131231353;

    public static int ic_location = 2131231354;

    public static int ic_lock = 2131231355;

    public static int ic_log = 2131231356;

    public static int ic_logo = 2131231357;

    public static int ic_logo_no_white_bounds = 2131231358;

    public static int ic_main_enter = 2131231362;

    public static int ic_main_enter_pressed = 2131231363;

    public static int ic_main_logo = 2131231364;

    public static int ic_missing = 2131231365;

    public static int ic_modify = 2131231366;

    public static int ic_no_wifi = 2131231371;

    public static int ic_orch_action_avater_default = 2131231372;

    public static int ic_orch_action_choose_avater_tip = 2131231373;

    public static int ic_orch_action_create_default_icon = 2131231374;

    public static int ic_orch_action_delete = 2131231375;

    public static int ic_orch_action_disable = 2131231376;

    public static int ic_orch_action_disabled_icon = 2131231377;

    public static int ic_orch_action_dup = 2131231378;

    public static int ic_orch_action_edit_info = 2131231379;

    public static int ic_orch_action_enable = 2131231380;

    public static int ic_orch_action_shortcut = 2131231381;

    public static int ic_orch_create = 2131231382;

    public static int ic_orch_delete_disable = 2131231383;

    public static int ic_orch_delete_enable = 2131231384;

    public static int ic_orch_disable_cover_en = 2131231385;

    public static int ic_orch_disable_cover_zh = 2131231386;

    public static int ic_orch_edit_basic_info = 2131231387;

    public static int ic_orch_edit_delete = 2131231388;

    public static int ic_orch_edit_disable = 2131231389;

    public static int ic_orch_edit_dup = 2131231390;

    public static int ic_orch_edit_enable = 2131231391;

    public static int ic_orch_edit_shortcut = 2131231392;

    public static int ic_orch_editor_add_frame = 2131231393;

    public static int ic_orch_editor_add_teaching = 2131231394;

    public static int ic_orch_editor_checked = 2131231395;

    public static int ic_orch_editor_checked_all = 2131231396;

    public static int ic_orch_editor_icon = 2131231397;

    public static int ic_orch_editor_popup = 2131231398;

    public static int ic_orch_exit_edit = 2131231399;

    public static int ic_orch_multi_disable = 2131231400;

    public static int ic_orch_multi_enable = 2131231401;

    public static int ic_orch_paste_disable = 2131231402;

    public static int ic_orch_paste_enable = 2131231403;

    public static int ic_orch_pause = 2131231404;

    public static int ic_orch_play = 2131231405;

    public static int ic_orch_redo_disable = 2131231406;

    public static int ic_orch_redo_enable = 2131231407;

    public static int ic_orch_seekbar_selected = 2131231408;

    public static int ic_orch_seekbar_unselected = 2131231409;

    public static int ic_orch_test = 2131231410;

    public static int ic_orch_undo_disable = 2131231411;

    public static int ic_orch_undo_enable = 2131231412;

    public static int ic_oval_disable = 2131231413;

    public static int ic_password = 2131231414;

    public static int ic_permission_granted = 2131231415;

    public static int ic_permission_need_request = 2131231416;

    public static int ic_personal = 2131231417;

    public static int ic_picture = 2131231418;

    public static int ic_plus = 2131231419;

    public static int ic_plus2 = 2131231420;

    public static int ic_question = 2131231421;

    public static int ic_recording_disable = 2131231422;

    public static int ic_recording_init = 2131231423;

    public static int ic_recording_ongoing = 2131231424;

    public static int ic_refresh = 2131231425;

    public static int ic_region = 2131231426;

    public static int ic_right_arrow = 2131231427;

    public static int ic_robot_alert = 2131231428;

    public static int ic_robot_mode_slide_arrow = 2131231429;

    public static int ic_robot_ok = 2131231430;

    public static int ic_robot_warning = 2131231431;

    public static int ic_search = 2131231432;

    public static int ic_search_24 = 2131231433;

    public static int ic_settings = 2131231435;

    public static int ic_shortcut = 2131231436;

    public static int ic_shortcut_button_divider = 2131231437;

    public static int ic_shortcut_edit = 2131231438;

    public static int ic_show_password = 2131231439;

    public static int ic_skill_action_avatar_default = 2131231440;

    public static int ic_skill_library_chevron_right = 2131231441;

    public static int ic_skill_loading = 2131231442;

    public static int ic_snack_error_tip = 2131231443;

    public static int ic_snack_info_tip = 2131231444;

    public static int ic_snack_success_tip = 2131231445;

    public static int ic_snack_tip_click = 2131231446;

    public static int ic_stand = 2131231447;

    public static int ic_standby_white = 2131231448;

    public static int ic_start_install = 2131231449;

    public static int ic_state_prepare = 2131231450;

    public static int ic_state_walk = 2131231451;

    public static int ic_status_bar_triangle = 2131231452;

    public static int ic_status_bar_triangle_alert = 2131231453;

    public static int ic_status_bar_triangle_missing = 2131231454;

    public static int ic_status_bar_triangle_warning = 2131231455;

    public static int ic_statusbar_status_alert = 2131231456;

    public static int ic_statusbar_status_missing = 2131231457;

    public static int ic_statusbar_status_normal = 2131231458;

    public static int ic_statusbar_status_warning = 2131231459;

    public static int ic_step = 2131231460;

    public static int ic_stick_controller_btn = 2131231461;

    public static int ic_sub_enter = 2131231462;

    public static int ic_sub_enter_pressed = 2131231463;

    public static int ic_success = 2131231464;

    public static int ic_switch_robot_wifi = 2131231465;

    public static int ic_switch_thumb_svg = 2131231466;

    public static int ic_teaching = 2131231467;

    public static int ic_temp_agent_more = 2131231468;

    public static int ic_time_picker_divider = 2131231469;

    public static int ic_timer = 2131231470;

    public static int ic_title_dialog_error = 2131231471;

    public static int ic_title_dialog_power = 2131231472;

    public static int ic_view_controller_buttons = 2131231473;

    public static int ic_vip_tag = 2131231474;

    public static int ic_walking_white = 2131231475;

    public static int ic_warning = 2131231476;

    public static int ic_wave_hand = 2131231477;

    public static int ic_wifi = 2131231478;

    public static int ic_wifi_black = 2131231479;

    public static int ic_wifi_black_half = 2131231480;

    public static int ic_wifi_black_none = 2131231481;

    public static int ic_wifi_green_12 = 2131231482;

    public static int ic_wifi_half = 2131231483;

    public static int ic_wifi_none = 2131231484;

    public static int ic_yellow_circle = 2131231485;

    public static int img_about_body_booster_k1 = 2131231487;

    public static int img_about_body_booster_t1 = 2131231488;

    public static int img_about_body_booster_t2 = 2131231489;

    public static int img_ble_devices = 2131231490;

    public static int img_calibration_broad_scope_outer_leftbottom = 2131231491;

    public static int img_calibration_broad_scope_outer_lefttop = 2131231492;

    public static int img_calibration_broad_scope_outer_rightbottom = 2131231493;

    public static int img_calibration_broad_scope_outer_righttop = 2131231494;

    public static int img_captcha_1 = 2131231495;

    public static int img_captcha_2 = 2131231496;

    public static int img_captcha_3 = 2131231497;

    public static int img_captcha_4 = 2131231498;

    public static int img_eh_calibration_broad = 2131231499;

    public static int img_ellipse_100 = 2131231500;

    public static int img_ellipse_125 = 2131231501;

    public static int img_ellipse_125_highlight = 2131231502;

    public static int img_ellipse_44 = 2131231503;

    public static int img_full_body_booster_k1 = 2131231504;

    public static int img_full_body_booster_t1 = 2131231505;

    public static int img_full_body_booster_t2 = 2131231506;

    public static int img_group_master_error_k1 = 2131231507;

    public static int img_group_master_error_t1 = 2131231508;

    public static int img_group_master_error_t2 = 2131231509;

    public static int img_group_master_normal_k1 = 2131231510;

    public static int img_group_master_normal_t1 = 2131231511;

    public static int img_group_master_normal_t2 = 2131231512;

    public static int img_group_offline_k1 = 2131231513;

    public static int img_group_offline_t1 = 2131231514;

    public static int img_group_offline_t2 = 2131231515;

    public static int img_group_slave_damp_k1 = 2131231516;

    public static int img_group_slave_damp_t1 = 2131231517;

    public static int img_group_slave_damp_t2 = 2131231518;

    public static int img_group_slave_error_k1 = 2131231519;

    public static int img_group_slave_error_t1 = 2131231520;

    public static int img_group_slave_error_t2 = 2131231521;

    public static int img_group_slave_normal_k1 = 2131231522;

    public static int img_group_slave_normal_t1 = 2131231523;

    public static int img_group_slave_normal_t2 = 2131231524;

    public static int img_k1_half = 2131231525;

    public static int img_loading_k1_0001 = 2131231526;

    public static int img_loading_k1_0002 = 2131231527;

    public static int img_loading_k1_0003 = 2131231528;

    public static int img_loading_k1_0004 = 2131231529;

    public static int img_loading_k1_0005 = 2131231530;

    public static int img_loading_k1_0006 = 2131231531;

    public static int img_loading_k1_0007 = 2131231532;

    public static int img_loading_k1_0008 = 2131231533;

    public static int img_loading_k1_0009 = 2131231534;

    public static int img_loading_t1_0001 = 2131231535;

    public static int img_loading_t1_0002 = 2131231536;

    public static int img_loading_t1_0003 = 2131231537;

    public static int img_loading_t1_0004 = 2131231538;

    public static int img_loading_t1_0005 = 2131231539;

    public static int img_loading_t1_0006 = 2131231540;

    public static int img_loading_t1_0007 = 2131231541;

    public static int img_loading_t1_0008 = 2131231542;

    public static int img_loading_t1_0009 = 2131231543;

    public static int img_loading_t2_0001 = 2131231544;

    public static int img_loading_t2_0002 = 2131231545;

    public static int img_loading_t2_0003 = 2131231546;

    public static int img_loading_t2_0004 = 2131231547;

    public static int img_loading_t2_0005 = 2131231548;

    public static int img_loading_t2_0006 = 2131231549;

    public static int img_loading_t2_0007 = 2131231550;

    public static int img_loading_t2_0008 = 2131231551;

    public static int img_loading_t2_0009 = 2131231552;

    public static int img_loading_t2_0010 = 2131231553;

    public static int img_loading_t2_0011 = 2131231554;

    public static int img_loading_t2_0012 = 2131231555;

    public static int img_loading_t2_0013 = 2131231556;

    public static int img_loading_t2_0014 = 2131231557;

    public static int img_loading_t2_0015 = 2131231558;

    public static int img_loading_t2_0016 = 2131231559;

    public static int img_logo_gradient = 2131231560;

    public static int img_logo_gray_border = 2131231561;

    public static int img_logo_white = 2131231562;

    public static int img_main_bg = 2131231563;

    public static int img_main_bg_decorator_left = 2131231564;

    public static int img_main_bg_decorator_right = 2131231565;

    public static int img_robot = 2131231566;

    public static int img_robot_avatar_booster_k1 = 2131231567;

    public static int img_robot_avatar_booster_t1 = 2131231568;

    public static int img_robot_avatar_booster_t2 = 2131231569;

    public static int img_robot_connection_item_bg = 2131231570;

    public static int img_robot_connection_item_bg_border = 2131231571;

    public static int img_robot_connection_item_bg_bottom = 2131231572;

    public static int img_robot_mode_change_damp_k1 = 2131231573;

    public static int img_robot_mode_change_damp_t1 = 2131231574;

    public static int img_robot_mode_change_damp_t2 = 2131231575;

    public static int img_robot_mode_change_prep_k1 = 2131231576;

    public static int img_robot_mode_change_prep_t1 = 2131231577;

    public static int img_robot_mode_change_prep_t2 = 2131231578;

    public static int img_robot_mode_change_walk_k1 = 2131231579;

    public static int img_robot_mode_change_walk_t1 = 2131231580;

    public static int img_robot_mode_change_walk_t2 = 2131231581;

    public static int img_status_switch_btn_bg = 2131231582;

    public static int img_status_switch_btn_bg_activating = 2131231583;

    public static int img_status_switch_btn_bg_disable = 2131231584;

    public static int img_status_switch_btn_bg_inactive = 2131231585;

    public static int img_status_switch_btn_fg = 2131231586;

    public static int img_status_switch_btn_fg_activating = 2131231587;

    public static int img_status_switch_btn_fg_disable = 2131231588;

    public static int img_status_switch_btn_fg_inactive = 2131231589;

    public static int img_t1_half = 2131231590;

    public static int img_t2_half = 2131231591;

    public static int img_wheel = 2131231592;

    public static int img_wheel_eclipse = 2131231593;

    public static int img_wheel_out_circle = 2131231594;

    public static int ios_dialog_bg = 2131231595;

    public static int item_divider_white_10 = 2131231596;

    public static int logo = 2131231597;

    public static int notification_background = 2131231658;

    public static int operate_group = 2131231671;

    public static int overlay_background = 2131231672;

    public static int progress_bar_background = 2131231673;

    public static int selector_alert_btn = 2131231740;

    public static int selector_main_enter = 2131231741;

    public static int selector_orch_delete = 2131231742;

    public static int selector_orch_editor_operate_item = 2131231743;

    public static int selector_orch_multi = 2131231744;

    public static int selector_orch_paste = 2131231745;

    public static int selector_orch_redo = 2131231746;

    public static int selector_orch_undo = 2131231747;

    public static int selector_restart_btn = 2131231748;

    public static int selector_restart_btn_text = 2131231749;

    public static int selector_sub_enter = 2131231750;

    public static int selector_white = 2131231751;

    public static int shape_ba2_r16 = 2131231757;

    public static int shape_button_welcome = 2131231758;

    public static int shape_circle = 2131231759;

    public static int shape_circle_gradient_white_20 = 2131231760;

    public static int shape_gradient_text = 2131231761;

    public static int shape_red_point = 2131231762;

    public static int status_bar_gradient_background = 2131231763;

    public static int status_bar_gradient_background_bottom = 2131231764;

    private drawable() {}
  }

  public static final class id {
    public static int actionBarLoading = 2131361840;

    public static int actionComposeView = 2131361841;

    public static int actionIconLoadKey = 2131361844;

    public static int action_bar = 2131361846;

    public static int action_bar_back = 2131361848;

    public static int action_bar_back_btn = 2131361849;

    public static int action_bar_back_btn_container = 2131361850;

    public static int action_bar_container = 2131361851;

    public static int action_bar_subtitle = 2131361854;

    public static int action_bar_title = 2131361855;

    public static int activity_root = 2131361868;

    public static int add_frame = 2131361870;

    public static int agentContainer = 2131361872;

    public static int agentLogo = 2131361873;

    public static int agentName = 2131361874;

    public static int alert_cnt_tv = 2131361876;

    public static int appIcon = 2131361890;

    public static int appName = 2131361891;

    public static int back = 2131361900;

    public static int backgroundView = 2131361901;

    public static int batteryView = 2131361904;

    public static int bg_container = 2131361908;

    public static int bodyAngleAxis = 2131361910;

    public static int bodyAngleAxisLeft = 2131361911;

    public static int boosterWebView = 2131361912;

    public static int booster_logo_img = 2131361913;

    public static int booster_toast = 2131361914;

    public static int bottom_container = 2131361917;

    public static int bottom_divider = 2131361918;

    public static int bottom_filler = 2131361919;

    public static int btnCancel = 2131361926;

    public static int btnConfirm = 2131361928;

    public static int btnLeft = 2131361929;

    public static int btnRight = 2131361931;

    public static int btnStick = 2131361932;

    public static int btn_cancel = 2131361933;

    public static int btn_confirm = 2131361935;

    public static int btn_negative = 2131361936;

    public static int btn_positive = 2131361937;

    public static int btn_save_logs = 2131361938;

    public static int btn_stick = 2131361939;

    public static int buttonContainer = 2131361940;

    public static int buttonContent = 2131361941;

    public static int buttonSpace = 2131361943;

    public static int button_container = 2131361944;

    public static int button_space = 2131361945;

    public static int cameraClosedIcon = 2131361948;

    public static int cameraClosedStateView = 2131361949;

    public static int cameraClosedText = 2131361950;

    public static int cancel_btn = 2131361951;

    public static int captcha_puzzle_view = 2131361953;

    public static int captcha_slider_handle = 2131361954;

    public static int captcha_slider_progress = 2131361955;

    public static int captcha_slider_track = 2131361956;

    public static int changeRobotModeCloseBtn = 2131361967;

    public static int changeRobotModeContainer = 2131361968;

    public static int changeRobotModeTitle = 2131361969;

    public static int changeRobotTipImage = 2131361970;

    public static int circleProgressBar = 2131361974;

    public static int cl_captcha_root = 2131361976;

    public static int close = 2131361981;

    public static int closeBtn = 2131361982;

    public static int close_button = 2131361983;

    public static int commandDelayDialogHost = 2131361987;

    public static int composeView = 2131361988;

    public static int connectGroup = 2131361993;

    public static int connectTips = 2131361994;

    public static int connecting_view = 2131361995;

    public static int connecting_view_desc_text = 2131361996;

    public static int connecting_view_title_text = 2131361997;

    public static int container = 2131362000;

    public static int content = 2131362001;

    public static int content_frame = 2131362003;

    public static int content_text = 2131362004;

    public static int contents = 2131362005;

    public static int controlView = 2131362008;

    public static int control_view = 2131362009;

    public static int count_down_circle = 2131362014;

    public static int count_down_text = 2131362015;

    public static int customLayoutContainer = 2131362020;

    public static int custom_layout_container = 2131362022;

    public static int dampBtn = 2131362024;

    public static int dampDivider = 2131362025;

    public static int debug_scroll_view = 2131362028;

    public static int debug_text_view = 2131362029;

    public static int delete = 2131362034;

    public static int device_icon = 2131362042;

    public static int device_name = 2131362043;

    public static int device_rssi = 2131362044;

    public static int devices = 2131362045;

    public static int devicesRecyclerViw = 2131362046;

    public static int devices_group = 2131362047;

    public static int devices_recycler_view = 2131362048;

    public static int dialogCard = 2131362049;

    public static int dialogContainerFullscreenBg = 2131362050;

    public static int dialogContent = 2131362051;

    public static int dialogRoot = 2131362052;

    public static int dialog_container = 2131362054;

    public static int dialog_container_fullscreen_bg = 2131362055;

    public static int dialog_root = 2131362056;

    public static int direction = 2131362059;

    public static int disconnect_state_text = 2131362064;

    public static int downloadingState = 2131362066;

    public static int editBarsLeft = 2131362082;

    public static int editBarsRight = 2131362083;

    public static int editDivider = 2131362084;

    public static int editTitle = 2131362085;

    public static int enablePasswordRow = 2131362090;

    public static int endDateRecyclerView = 2131362092;

    public static int endHourRecyclerView = 2131362093;

    public static int enterBtn = 2131362097;

    public static int errorIndicator = 2131362098;

    public static int etPassword = 2131362099;

    public static int etPassword2 = 2131362100;

    public static int et_hidden_input = 2131362101;

    public static int et_nickname = 2131362102;

    public static int et_password = 2131362103;

    public static int exitEdit = 2131362104;

    public static int eyeIcon = 2131362160;

    public static int fadeFrameLayout = 2131362162;

    public static int finish_btn = 2131362167;

    public static int finish_text = 2131362168;

    public static int finished_view = 2131362169;

    public static int finished_view_desc_text = 2131362170;

    public static int finished_view_link_text = 2131362171;

    public static int finished_view_title_text = 2131362172;

    public static int fl_rv_container = 2131362183;

    public static int flag = 2131362184;

    public static int fragment_container = 2131362189;

    public static int frame_bg_start_guideline = 2131362191;

    public static int frame_content_bg_container = 2131362192;

    public static int frame_content_view = 2131362193;

    public static int gpRegion = 2131362200;

    public static int groupBtn = 2131362203;

    public static int groupRetry = 2131362204;

    public static int guideline = 2131362208;

    public static int headStickControllerBtn = 2131362209;

    public static int head_pitch = 2131362210;

    public static int head_yaw = 2131362211;

    public static int header_container = 2131362212;

    public static int hint_container = 2131362218;

    public static int hint_icon = 2131362219;

    public static int hint_text = 2131362220;

    public static int horizontalLine = 2131362224;

    public static int icon = 2131362226;

    public static int icp = 2131362228;

    public static int imgLock = 2131362238;

    public static int img_lock = 2131362239;

    public static int inputEt = 2131362244;

    public static int input_container = 2131362245;

    public static int input_et = 2131362246;

    public static int input_icon = 2131362247;

    public static int itemColumn2Text = 2131362253;

    public static int item_arrow = 2131362254;

    public static int item_column1_text = 2131362255;

    public static int item_column2_img = 2131362256;

    public static int item_column3_img = 2131362257;

    public static int item_column3_text = 2131362258;

    public static int item_content = 2131362259;

    public static int item_text = 2131362260;

    public static int item_title = 2131362261;

    public static int ivArrow = 2131362263;

    public static int ivPasswordIcon = 2131362266;

    public static int ivPasswordIcon2 = 2131362267;

    public static int ivRegion = 2131362270;

    public static int ivSelecRegion = 2131362271;

    public static int ivSelectRegion = 2131362272;

    public static int ivTogglePwd = 2131362273;

    public static int ivTogglePwd2 = 2131362274;

    public static int iv_agreement = 2131362275;

    public static int iv_avatar = 2131362276;

    public static int iv_close = 2131362277;

    public static int iv_confirm = 2131362278;

    public static int iv_confirm_email = 2131362279;

    public static int iv_confirm_password = 2131362280;

    public static int iv_confirm_verify_code = 2131362281;

    public static int iv_left = 2131362282;

    public static int iv_lock = 2131362283;

    public static int iv_login = 2131362284;

    public static int iv_modify_avatar = 2131362285;

    public static int iv_refresh = 2131362290;

    public static int iv_shiled_icon = 2131362291;

    public static int iv_slider_handle = 2131362292;

    public static int iv_toggle_pwd = 2131362293;

    public static int leaderTip = 2131362302;

    public static int leftBg = 2131362304;

    public static int leftButton = 2131362305;

    public static int leftImage = 2131362306;

    public static int leftStickControllerBtn = 2131362307;

    public static int left_arm1 = 2131362309;

    public static int left_arm2 = 2131362310;

    public static int left_arm3 = 2131362311;

    public static int left_arm4 = 2131362312;

    public static int left_bar = 2131362313;

    public static int left_img = 2131362314;

    public static int left_shoulder_elbow = 2131362315;

    public static int left_shoulder_pitch = 2131362316;

    public static int left_shoulder_roll = 2131362317;

    public static int left_shoulder_yaw = 2131362318;

    public static int listBack = 2131362323;

    public static int ll = 2131362326;

    public static int llInputContainer = 2131362327;

    public static int llInputContainer2 = 2131362328;

    public static int ll_about = 2131362329;

    public static int ll_cancel_account = 2131362330;

    public static int ll_container_left = 2131362331;

    public static int ll_container_right = 2131362332;

    public static int ll_customer_service = 2131362333;

    public static int ll_email = 2131362334;

    public static int ll_input_container = 2131362335;

    public static int ll_language = 2131362336;

    public static int ll_nickname = 2131362337;

    public static int ll_password = 2131362338;

    public static int loading = 2131362339;

    public static int loadingCircle = 2131362340;

    public static int loadingGroup = 2131362341;

    public static int loadingImage = 2131362342;

    public static int loadingView = 2131362343;

    public static int loading_container = 2131362344;

    public static int loading_image = 2131362345;

    public static int mainBackgroundImageView = 2131362350;

    public static int mainContent = 2131362351;

    public static int main_content_root = 2131362352;

    public static int main_info = 2131362353;

    public static int main_logo = 2131362354;

    public static int masterBg = 2131362357;

    public static int menuScrollView = 2131362381;

    public static int messageLabel = 2131362385;

    public static int midCustomView = 2131362386;

    public static int mid_custom_container = 2131362387;

    public static int mid_divider = 2131362388;

    public static int middleContainer = 2131362390;

    public static int middle_time_pos_line = 2131362391;

    public static int mode_switch_bar = 2131362393;

    public static int model_container = 2131362394;

    public static int monospace = 2131362395;

    public static int msgContainer = 2131362403;

    public static int multi = 2131362427;

    public static int multiply = 2131362428;

    public static int noWifiConnectButton = 2131362442;

    public static int noWifiGroup = 2131362443;

    public static int noWifiImage = 2131362444;

    public static int noWifiTip = 2131362445;

    public static int notMatchedDevices = 2131362449;

    public static int noticeContainer = 2131362450;

    public static int noticeText = 2131362451;

    public static int notificationActionContainer = 2131362452;

    public static int notificationActionIcon = 2131362453;

    public static int notificationActionText = 2131362454;

    public static int notificationContent = 2131362455;

    public static int notificationIcon = 2131362456;

    public static int offline = 2131362461;

    public static int offlineIndicator = 2131362462;

    public static int openOakWebButton = 2131362466;

    public static int operate_group = 2131362467;

    public static int orchEditorComposeView = 2131362468;

    public static int otaBottomFade = 2131362469;

    public static int otaCardDivider = 2131362470;

    public static int otaScrollView = 2131362471;

    public static int ota_details_view = 2131362472;

    public static int ota_info_container = 2131362473;

    public static int ota_title = 2131362474;

    public static int overlay = 2131362477;

    public static int password = 2131362485;

    public static int passwordFormContainer = 2131362486;

    public static int passwordSettingContainer = 2131362487;

    public static int passwordText = 2131362488;

    public static int paste = 2131362490;

    public static int permisstionGroup = 2131362495;

    public static int permisstionList = 2131362496;

    public static int permisstionOpenTip = 2131362497;

    public static int play = 2131362499;

    public static int play_time_text = 2131362500;

    public static int prep = 2131362504;

    public static int processing_view = 2131362507;

    public static int processing_view_desc_text = 2131362508;

    public static int processing_view_title_text = 2131362509;

    public static int progressBar = 2131362511;

    public static int progressBarContainer = 2131362512;

    public static int progressImage = 2131362513;

    public static int progressPercentText = 2131362514;

    public static int progress_bar = 2131362515;

    public static int progress_bar_container = 2131362516;

    public static int progress_image = 2131362519;

    public static int progress_text = 2131362520;

    public static int pwWrongHint = 2131362537;

    public static int pw_wrong_hint = 2131362538;

    public static int ready_ota_group = 2131362541;

    public static int reconnect = 2131362542;

    public static int record_countdown = 2131362543;

    public static int record_init = 2131362544;

    public static int record_ongoing = 2131362545;

    public static int recording_circle = 2131362546;

    public static int red_point = 2131362549;

    public static int redo = 2131362550;

    public static int removeAgentActionConfirmMessage = 2131362551;

    public static int requestPermission = 2131362553;

    public static int restartBtn = 2131362554;

    public static int rightArrow = 2131362558;

    public static int rightBackground = 2131362559;

    public static int rightBluetoothIcon = 2131362560;

    public static int rightButton = 2131362561;

    public static int rightCustomView = 2131362562;

    public static int rightStickControllerBtn = 2131362563;

    public static int rightTitleView = 2131362564;

    public static int right_arm1 = 2131362566;

    public static int right_arm2 = 2131362567;

    public static int right_arm3 = 2131362568;

    public static int right_arm4 = 2131362569;

    public static int right_bar = 2131362570;

    public static int right_custom_container = 2131362571;

    public static int right_image = 2131362573;

    public static int right_shoulder_elbow = 2131362574;

    public static int right_shoulder_pitch = 2131362575;

    public static int right_shoulder_roll = 2131362576;

    public static int right_shoulder_yaw = 2131362577;

    public static int robotCheckedImg = 2131362581;

    public static int robotImage = 2131362582;

    public static int robotImg = 2131362583;

    public static int robotName = 2131362584;

    public static int robotNameText = 2131362585;

    public static int robotStatus = 2131362586;

    public static int robot_container = 2131362587;

    public static int robot_img = 2131362588;

    public static int robot_info_container_layout = 2131362589;

    public static int robot_info_recycler = 2131362590;

    public static int robot_status_recycler = 2131362591;

    public static int robotsGridView = 2131362592;

    public static int root = 2131362593;

    public static int screen = 2131362606;

    public static int section_column1_text = 2131362636;

    public static int section_column2_text = 2131362637;

    public static int section_column3_text = 2131362638;

    public static int section_title = 2131362639;

    public static int selectedBg = 2131362644;

    public static int selectedImage = 2131362645;

    public static int self_time_line = 2131362647;

    public static int slideContainer = 2131362670;

    public static int slideTip = 2131362671;

    public static int slideTipBtn = 2131362672;

    public static int slideTipContainer = 2131362673;

    public static int space = 2131362684;

    public static int spaceNoIcon = 2131362685;

    public static int speedView = 2131362688;

    public static int src_atop = 2131362697;

    public static int src_in = 2131362698;

    public static int src_over = 2131362699;

    public static int ssidText = 2131362700;

    public static int startDateRecyclerView = 2131362703;

    public static int startHourRecyclerView = 2131362705;

    public static int start_btn = 2131362708;

    public static int start_view = 2131362709;

    public static int start_view_desc_text = 2131362710;

    public static int start_view_link_text = 2131362711;

    public static int start_view_start_btn = 2131362712;

    public static int start_view_title_text = 2131362713;

    public static int stateBluetooth = 2131362714;

    public static int stateLocation = 2131362715;

    public static int statusContainer = 2131362721;

    public static int stream_view = 2131362723;

    public static int switchEnablePassword = 2131362730;

    public static int switchWifi = 2131362731;

    public static int switchingTip = 2131362732;

    public static int sys = 2131362733;

    public static int tag_head = 2131362741;

    public static int tag_left_arm = 2131362742;

    public static int tag_right_arm = 2131362746;

    public static int teaching = 2131362754;

    public static int text = 2131362755;

    public static int textView = 2131362762;

    public static int timeItemText = 2131362777;

    public static int timeRangePicker = 2131362778;

    public static int timeRangePickerTip = 2131362779;

    public static int timer = 2131362780;

    public static int tip = 2131362781;

    public static int title = 2131362782;

    public static int titleIcon = 2131362784;

    public static int titleLabel = 2131362785;

    public static int titleTv = 2131362786;

    public static int title_icon = 2131362789;

    public static int title_text = 2131362791;

    public static int toWifiSettings = 2131362792;

    public static int toast_icon = 2131362793;

    public static int toast_message = 2131362794;

    public static int toast_update = 2131362795;

    public static int toast_update_arrow = 2131362796;

    public static int top_hodler = 2131362803;

    public static int trigger_next_button = 2131362818;

    public static int tvConfirm = 2131362821;

    public static int tvEnablePasswordDesc = 2131362822;

    public static int tvEnablePasswordTitle = 2131362823;

    public static int tvModifyPassword = 2131362824;

    public static int tvPasswordTip = 2131362825;

    public static int tvRegion = 2131362826;

    public static int tvRegionTips = 2131362827;

    public static int tvTitle = 2131362828;

    public static int tv_agreement = 2131362829;

    public static int tv_captcha_title = 2131362831;

    public static int tv_code_1 = 2131362832;

    public static int tv_code_2 = 2131362833;

    public static int tv_code_3 = 2131362834;

    public static int tv_code_4 = 2131362835;

    public static int tv_code_5 = 2131362836;

    public static int tv_code_6 = 2131362837;

    public static int tv_confirm = 2131362838;

    public static int tv_confirm_email = 2131362839;

    public static int tv_confirm_password = 2131362840;

    public static int tv_confirm_verify_code = 2131362841;

    public static int tv_content = 2131362842;

    public static int tv_email = 2131362847;

    public static int tv_forget_password = 2131362849;

    public static int tv_input_password_title = 2131362850;

    public static int tv_install_fail_reason = 2131362851;

    public static int tv_login = 2131362852;

    public static int tv_login_title = 2131362853;

    public static int tv_logout = 2131362854;

    public static int tv_message = 2131362856;

    public static int tv_message_2 = 2131362857;

    public static int tv_message_sub = 2131362858;

    public static int tv_password_tip = 2131362859;

    public static int tv_privacy = 2131362860;

    public static int tv_refresh = 2131362861;

    public static int tv_register = 2131362862;

    public static int tv_resend = 2131362863;

    public static int tv_service_terms = 2131362865;

    public static int tv_title = 2131362866;

    public static int tv_username = 2131362868;

    public static int typeImage = 2131362869;

    public static int undo = 2131362874;

    public static int updatePasswordRow = 2131362878;

    public static int vBottomFade = 2131362880;

    public static int vTopFade = 2131362881;

    public static int value_text = 2131362882;

    public static int version = 2131362883;

    public static int verticalLine = 2131362884;

    public static int viewDivider = 2131362889;

    public static int viewInputPassword1 = 2131362890;

    public static int viewInputPassword2 = 2131362891;

    public static int viewInputPasswordOld = 2131362892;

    public static int viewRegion = 2131362893;

    public static int view_captcha_input = 2131362894;

    public static int view_email_input = 2131362895;

    public static int view_input_password_1 = 2131362896;

    public static int view_input_password_2 = 2131362897;

    public static int view_input_password_old = 2131362898;

    public static int view_loading = 2131362899;

    public static int view_password_input = 2131362902;

    public static int view_right_card = 2131362903;

    public static int view_step1 = 2131362904;

    public static int view_step2 = 2131362905;

    public static int view_step3 = 2131362906;

    public static int walk = 2131362916;

    public static int warning_cnt_tv = 2131362917;

    public static int wifiConnectHint = 2131362920;

    public static int wifiList = 2131362921;

    public static int wifiListContainer = 2131362922;

    public static int wifiPassword = 2131362923;

    public static int wifiSSID = 2131362924;

    public static int wifiStrengthImage = 2131362925;

    private id() {}
  }

  public static final class layout {
    public static int activity_about = 2131558428;

    public static int activity_about_app = 2131558429;

    public static int activity_account_password_update = 2131558430;

    public static int activity_ap_connecting = 2131558431;

    public static int activity_bluetooth_devices = 2131558432;

    public static int activity_connect_wifi_from_ble = 2131558433;

    public static int activity_debug = 2131558434;

    public static int activity_devices = 2131558435;

    public static int activity_group_config_network = 2131558436;

    public static int activity_group_control = 2131558437;

    public static int activity_grouping = 2131558438;

    public static int activity_login = 2131558439;

    public static int activity_main = 2131558440;

    public static int activity_motor_reset = 2131558441;

    public static int activity_online_component = 2131558442;

    public static int activity_orch_editor = 2131558443;

    public static int activity_orth_recording = 2131558444;

    public static int activity_ota = 2131558445;

    public static int activity_password_setting = 2131558446;

    public static int activity_password_update = 2131558447;

    public static int activity_register = 2131558448;

    public static int activity_reset_password = 2131558449;

    public static int activity_status_version_new = 2131558450;

    public static int activity_user_info = 2131558451;

    public static int activity_webview_component = 2131558452;

    public static int activity_with_action_bar = 2131558453;

    public static int activity_with_action_bar_dark = 2131558454;

    public static int btn_stick_controller = 2131558455;

    public static int custom_dialog_content_install_fail = 2131558457;

    public static int dialog_agent_settings_hub_slide = 2131558473;

    public static int dialog_booster_custom_icon_light = 2131558474;

    public static int dialog_booster_icon_light = 2131558475;

    public static int dialog_booster_simple = 2131558476;

    public static int dialog_captcha = 2131558477;

    public static int dialog_change_robot_mode = 2131558478;

    public static int dialog_common_with_icon = 2131558479;

    public static int dialog_component_input = 2131558480;

    public static int dialog_confirm = 2131558481;

    public static int dialog_custom_layout = 2131558482;

    public static int dialog_group_robot_info_list = 2131558483;

    public static int dialog_grouping_sync_progress = 2131558484;

    public static int dialog_input = 2131558485;

    public static int dialog_log_range_picker = 2131558486;

    public static int dialog_orch_editor = 2131558487;

    public static int dialog_password_input = 2131558488;

    public static int dialog_password_input2 = 2131558489;

    public static int dialog_password_input_light = 2131558490;

    public static int dialog_region_select_content = 2131558491;

    public static int dialog_single_input = 2131558492;

    public static int dialog_single_input2 = 2131558493;

    public static int dialog_update_nickname_content = 2131558494;

    public static int item_bluetooth_device = 2131558508;

    public static int item_group_bluetooth_device = 2131558509;

    public static int item_group_device_status = 2131558510;

    public static int item_grouping_three_column_robot = 2131558511;

    public static int item_ota_details = 2131558512;

    public static int item_robot_info_list = 2131558513;

    public static int item_robot_info_recycler = 2131558514;

    public static int item_status_recycler_new = 2131558515;

    public static int item_status_section_new = 2131558516;

    public static int item_three_column_robot = 2131558517;

    public static int item_time_range = 2131558518;

    public static int item_wifi_connect_list = 2131558519;

    public static int layer_count_down = 2131558520;

    public static int layout_group_config_network_right = 2131558521;

    public static int layout_group_devices_mid = 2131558522;

    public static int layout_group_devices_right = 2131558523;

    public static int layout_group_progress_right = 2131558524;

    public static int layout_group_status_right = 2131558525;

    public static int layout_grouping_right = 2131558526;

    public static int layout_time_range_picker = 2131558527;

    public static int orch_content_item = 2131558585;

    public static int orch_item_layout = 2131558586;

    public static int orch_popup_joints = 2131558587;

    public static int popup_orch_editor_operate_group = 2131558590;

    public static int toast_agent_store = 2131558621;

    public static int toast_booster = 2131558622;

    public static int toast_common = 2131558623;

    public static int toast_update_firmware = 2131558624;

    public static int top_notification_layout = 2131558625;

    public static int view_booster_action_bar = 2131558633;

    public static int view_booster_action_bar_dark = 2131558634;

    public static int view_booster_web = 2131558635;

    public static int view_captcha_code_input = 2131558636;

    public static int view_control = 2131558637;

    public static int view_debug = 2131558638;

    public static int view_group_devices_not_match = 2131558639;

    public static int view_group_robot_item = 2131558640;

    public static int view_head_stick_controller_btn = 2131558641;

    public static int view_layout_mid_custom = 2131558642;

    public static int view_layout_right_custom = 2131558643;

    public static int view_left_stick_controller_btn = 2131558644;

    public static int view_loading = 2131558645;

    public static int view_login_input = 2131558646;

    public static int view_main_robot = 2131558647;

    public static int view_mode_switch_bar = 2131558648;

    public static int view_register_input_email = 2131558649;

    public static int view_register_input_password = 2131558650;

    public static int view_register_verify_captcha = 2131558651;

    public static int view_remove_agent_action_confirm_message = 2131558652;

    public static int view_right_stick_controller_btn = 2131558653;

    private layout() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 2131755008;

    public static int ic_launcher_foreground = 2131755009;

    public static int ic_launcher_round = 2131755010;

    private mipmap() {}
  }

  public static final class string {
    public static int IMU = 2131951616;

    public static int about_this_app = 2131951644;

    public static int about_this_robot = 2131951645;

    public static int action = 2131951646;

    public static int action_failed = 2131951647;

    public static int action_icon = 2131951648;

    public static int action_name = 2131951649;

    public static int action_stop_tip = 2131951650;

    public static int activating_capital = 2131951651;

    public static int active = 2131951652;

    public static int active_capital = 2131951653;

    public static int add_frame = 2131951654;

    public static int add_frame_or_teach_to_create = 2131951655;

    public static int add_from_skill_library = 2131951656;

    public static int add_new = 2131951657;

    public static int add_robot = 2131951658;

    public static int add_teach = 2131951659;

    public static int agent_explore = 2131951660;

    public static int agent_file_parse_failed = 2131951661;

    public static int agent_file_upload_failed = 2131951662;

    public static int agent_firmware_unsupported = 2131951663;

    public static int agent_icon = 2131951664;

    public static int agent_install_failed = 2131951665;

    public static int agent_insufficient_storage = 2131951666;

    public static int agent_label = 2131951667;

    public static int agent_name = 2131951668;

    public static int agent_package_unsigned = 2131951669;

    public static int agent_service_internal_error = 2131951670;

    public static int agent_settings_parameter = 2131951671;

    public static int agent_settings_shortcut = 2131951672;

    public static int agent_settings_shortcut_controller_mapping_hint = 2131951673;

    public static int agent_settings_title = 2131951674;

    public static int agent_settings_update = 2131951675;

    public static int agent_settings_user_manual = 2131951676;

    public static int agent_signature_verification_failed = 2131951677;

    public static int agent_uninstall_tip = 2131951678;

    public static int agent_unknown_error = 2131951679;

    public static int agreement_text = 2131951680;

    public static int ai_generate = 2131951681;

    public static int alert = 2131951682;

    public static int alert_content_location_disabled = 2131951683;

    public static int alert_title_location_disabled = 2131951684;

    public static int ap_configurating = 2131951688;

    public static int ap_connecting = 2131951689;

    public static int ap_not_support_by_current_system = 2131951690;

    public static int ap_oppo_wifi_guide_content = 2131951691;

    public static int ap_oppo_wifi_guide_go = 2131951692;

    public static int ap_oppo_wifi_guide_title = 2131951693;

    public static int ap_select_wifi_hint = 2131951694;

    public static int ap_wifi_list = 2131951695;

    public static int app_name = 2131951696;

    public static int apply_setting = 2131951698;

    public static int available_network = 2131951699;

    public static int back = 2131951700;

    public static int back_to_previous = 2131951701;

    public static int battery = 2131951702;

    public static int bluetooth_connection_hint_1 = 2131951703;

    public static int bluetooth_net_config = 2131951704;

    public static int bluetooth_net_config_title = 2131951705;

    public static int bluetooth_pairing_page_hint = 2131951706;

    public static int camera_view = 2131951720;

    public static int camera_view_closed = 2131951721;

    public static int cancel = 2131951722;

    public static int cancel_account = 2131951723;

    public static int cancel_account_content = 2131951724;

    public static int cancel_account_count = 2131951725;

    public static int cancel_password = 2131951726;

    public static int cancellation_content = 2131951727;

    public static int cancellation_title = 2131951728;

    public static int captcha_code_sent = 2131951729;

    public static int captcha_refresh = 2131951730;

    public static int captcha_title = 2131951731;

    public static int change_password = 2131951732;

    public static int change_wifi = 2131951733;

    public static int change_wifi_tip = 2131951734;

    public static int checking_robot_status = 2131951738;

    public static int choose_connect_method = 2131951739;

    public static int choose_from_gallery = 2131951740;

    public static int clear_confirm = 2131951741;

    public static int clear_shortcut = 2131951742;

    public static int clear_shortcut_key = 2131951743;

    public static int clear_shortcut_title = 2131951744;

    public static int click_to_create_action = 2131951746;

    public static int close_hands = 2131951748;

    public static int confirm = 2131951750;

    public static int confirm_delete_action = 2131951751;

    public static int confirm_install_agent = 2131951752;

    public static int confirm_ok = 2131951753;

    public static int confirm_remove_action = 2131951754;

    public static int confirm_remove_agent = 2131951755;

    public static int confirm_update = 2131951756;

    public static int connect_ap_fail = 2131951757;

    public static int connect_ap_fail_reason = 2131951758;

    public static int connect_ap_fail_tip = 2131951759;

    public static int connect_ap_timeout = 2131951760;

    public static int connect_ap_wifi_timeout = 2131951761;

    public static int connect_robot = 2131951762;

    public static int connect_success = 2131951763;

    public static int connect_type_wifi = 2131951764;

    public static int connect_wifi = 2131951765;

    public static int connect_wifi_diff_error_tip = 2131951766;

    public static int connect_wifi_fail_bad_network = 2131951767;

    public static int connect_wifi_fail_reason = 2131951768;

    public static int connected = 2131951769;

    public static int connecting = 2131951770;

    public static int connecting_via_wifi_and_bluetooth = 2131951771;

    public static int connection = 2131951772;

    public static int connection_bluetooth_list_view_title = 2131951773;

    public static int connection_disconnected = 2131951774;

    public static int connection_failure = 2131951775;

    public static int connection_failure_msg = 2131951776;

    public static int connection_lost_hint = 2131951777;

    public static int connection_success = 2131951778;

    public static int connection_success_msg = 2131951779;

    public static int connection_wifi_list_view_title = 2131951780;

    public static int connet_method_ap = 2131951781;

    public static int connet_method_ap_tip = 2131951782;

    public static int connet_method_wifi_tip = 2131951783;

    public static int country_region = 2131951784;

    public static int country_select_tips = 2131951785;

    public static int create_new_action_button = 2131951786;

    public static int create_new_agent = 2131951787;

    public static int current_network = 2131951788;

    public static int custom_action = 2131951789;

    public static int customer_service = 2131951790;

    public static int damp = 2131951791;

    public static int damp_mode = 2131951792;

    public static int damp_mode_tip = 2131951793;

    public static int damping_capital = 2131951794;

    public static int debug_export_fail = 2131951795;

    public static int debug_export_logs = 2131951796;

    public static int debug_export_success = 2131951797;

    public static int debug_export_tip = 2131951798;

    public static int debug_open_oak_web_login = 2131951799;

    public static int default_mode = 2131951801;

    public static int delete_action = 2131951803;

    public static int delivery_date = 2131951804;

    public static int disable = 2131951805;

    public static int disconnected = 2131951806;

    public static int discover_device = 2131951807;

    public static int drag_or_pinch_to_adjust = 2131951808;

    public static int duplicate = 2131951810;

    public static int edit_action = 2131951811;

    public static int edit_agent = 2131951812;

    public static int edit_basic_info = 2131951813;

    public static int edit_failed = 2131951814;

    public static int edit_success = 2131951815;

    public static int eh_calibration_apply = 2131951816;

    public static int eh_calibration_apply_failed = 2131951817;

    public static int eh_calibration_apply_success = 2131951818;

    public static int eh_calibration_battery_low_message = 2131951819;

    public static int eh_calibration_battery_low_title = 2131951820;

    public static int eh_calibration_board_detection_intro = 2131951821;

    public static int eh_calibration_board_flat_hint = 2131951822;

    public static int eh_calibration_board_setup_title = 2131951823;

    public static int eh_calibration_board_spec_hint = 2131951824;

    public static int eh_calibration_board_specs = 2131951825;

    public static int eh_calibration_capturing_do_not_move = 2131951826;

    public static int eh_calibration_cell_size_label = 2131951827;

    public static int eh_calibration_continue = 2131951828;

    public static int eh_calibration_data_capture_failed = 2131951829;

    public static int eh_calibration_download_failed = 2131951830;

    public static int eh_calibration_download_template = 2131951831;

    public static int eh_calibration_enterence = 2131951832;

    public static int eh_calibration_error_too_large_tip = 2131951833;

    public static int eh_calibration_exit_confirm_message = 2131951834;

    public static int eh_calibration_exit_confirm_title = 2131951835;

    public static int eh_calibration_lighting_tip = 2131951836;

    public static int eh_calibration_mm_unit = 2131951837;

    public static int eh_calibration_network_failed_message = 2131951838;

    public static int eh_calibration_network_failed_title = 2131951839;

    public static int eh_calibration_place_board_tip = 2131951840;

    public static int eh_calibration_planning_path_hint = 2131951841;

    public static int eh_calibration_reprojection_error_format = 2131951842;

    public static int eh_calibration_result_unavailable_title = 2131951843;

    public static int eh_calibration_saved_to_path = 2131951844;

    public static int eh_calibration_stage_data_capture = 2131951845;

    public static int eh_calibration_stage_path_planning = 2131951846;

    public static int eh_calibration_stage_result_review = 2131951847;

    public static int eh_calibration_start = 2131951848;

    public static int eh_calibration_success_apply_prompt = 2131951849;

    public static int eh_calibration_success_title = 2131951850;

    public static int eh_calibration_title = 2131951851;

    public static int eh_calibration_title_trailing_instruction = 2131951852;

    public static int email = 2131951853;

    public static int email_input_for_verify_hint = 2131951854;

    public static int email_input_hint = 2131951855;

    public static int enable = 2131951856;

    public static int enable_password = 2131951857;

    public static int enable_password_hint = 2131951858;

    public static int enter_agent_name = 2131951859;

    public static int enter_zero_calibration_failed_non_standard_model_not_support = 2131951860;

    public static int enter_zero_calibration_failed_not_support = 2131951861;

    public static int enter_zero_calibration_failed_null = 2131951862;

    public static int enter_zero_calibration_failed_title = 2131951863;

    public static int error_input_not_equal = 2131951866;

    public static int error_not_enough_characters = 2131951867;

    public static int etc = 2131951868;

    public static int exit = 2131951869;

    public static int explore_more = 2131951922;

    public static int failed_to_connect_robot = 2131951926;

    public static int fatal = 2131951927;

    public static int fetch_params_failed = 2131951928;

    public static int finish = 2131951929;

    public static int firmware_version = 2131951930;

    public static int forget_password = 2131951931;

    public static int forget_password_title = 2131951932;

    public static int forgot_captcha_code_sent = 2131951933;

    public static int forward_swing = 2131951934;

    public static int get_up = 2131951935;

    public static int go_continue = 2131951936;

    public static int go_update_firmware = 2131951937;

    public static int group = 2131951938;

    public static int group_action_in_progress_please_wait = 2131951939;

    public static int group_agent_not_installed_plural = 2131951940;

    public static int group_agent_not_installed_single = 2131951941;

    public static int group_choose_count_limit = 2131951942;

    public static int group_choose_devices_tip = 2131951943;

    public static int group_choose_devices_title = 2131951944;

    public static int group_choose_master = 2131951945;

    public static int group_choose_master_tip = 2131951946;

    public static int group_choose_same_type = 2131951947;

    public static int group_command_delay_seconds_format = 2131951948;

    public static int group_command_execution_delay_title = 2131951949;

    public static int group_config_all = 2131951950;

    public static int group_config_connect_failed = 2131951951;

    public static int group_config_connect_success = 2131951952;

    public static int group_config_connecting = 2131951953;

    public static int group_config_finish = 2131951954;

    public static int group_config_multi_failed = 2131951955;

    public static int group_config_multi_result = 2131951956;

    public static int group_config_multi_success = 2131951957;

    public static int group_config_network_enter = 2131951958;

    public static int group_config_single_failed = 2131951959;

    public static int group_config_single_success = 2131951960;

    public static int group_config_status_wifi = 2131951961;

    public static int group_config_wifi_tip = 2131951962;

    public static int group_config_wifi_title = 2131951963;

    public static int group_confirm = 2131951964;

    public static int group_connect = 2131951965;

    public static int group_ensure_exit = 2131951966;

    public static int group_enter = 2131951967;

    public static int group_enter_failed = 2131951968;

    public static int group_enter_failed_tip = 2131951969;

    public static int group_enter_failed_tip_battery = 2131951970;

    public static int group_enter_not_match_left = 2131951971;

    public static int group_enter_not_match_right = 2131951972;

    public static int group_enter_not_match_tip = 2131951973;

    public static int group_enter_progress = 2131951974;

    public static int group_known = 2131951975;

    public static int group_master_mode_change_failed_dump = 2131951976;

    public static int group_master_mode_change_failed_pvt = 2131951977;

    public static int group_master_mode_change_failed_walk = 2131951978;

    public static int group_master_robot_offline_tip = 2131951979;

    public static int group_master_robot_offline_tip_battery = 2131951980;

    public static int group_master_robot_offline_tip_click = 2131951981;

    public static int group_master_robot_offline_tip_click_battery = 2131951982;

    public static int group_master_robot_offline_tip_click_offline = 2131951983;

    public static int group_master_robot_offline_tip_offline = 2131951984;

    public static int group_mode_dump_tip = 2131951985;

    public static int group_mode_not_match_tip = 2131951986;

    public static int group_mode_prep_tip = 2131951987;

    public static int group_next_step = 2131951988;

    public static int group_robot_list_title = 2131951989;

    public static int group_robot_offline = 2131951990;

    public static int group_schedule_too_late_action = 2131951991;

    public static int group_schedule_too_late_tip = 2131951992;

    public static int group_sync_failed_tip = 2131951993;

    public static int group_update_title = 2131951994;

    public static int handshake = 2131951995;

    public static int head = 2131951996;

    public static int help = 2131951997;

    public static int if_exit_when_save_failed = 2131952000;

    public static int inactive_active = 2131952002;

    public static int inactive_capital = 2131952003;

    public static int input_new_password = 2131952005;

    public static int input_new_password_again = 2131952006;

    public static int input_old_password = 2131952007;

    public static int input_password = 2131952008;

    public static int input_password_for_your_account = 2131952009;

    public static int input_password_hint = 2131952010;

    public static int input_wifi_password_hint = 2131952011;

    public static int install_agent_from_file = 2131952012;

    public static int install_agent_from_store = 2131952013;

    public static int install_fail_reason = 2131952014;

    public static int install_failed_low_firmware_version = 2131952015;

    public static int install_zeroing_component = 2131952016;

    public static int invalid_email = 2131952017;

    public static int invalid_empty_name = 2131952018;

    public static int invalid_empty_password = 2131952019;

    public static int joint = 2131952021;

    public static int keep_confirm = 2131952022;

    public static int kick = 2131952023;

    public static int known = 2131952024;

    public static int language = 2131952025;

    public static int language_english = 2131952026;

    public static int language_follow_system = 2131952027;

    public static int language_simplified_chinese = 2131952028;

    public static int left_arm = 2131952029;

    public static int left_elbow = 2131952030;

    public static int lie_down = 2131952031;

    public static int limit = 2131952032;

    public static int log = 2131952033;

    public static int log_upload = 2131952034;

    public static int log_upload_progress_dialog_run_background = 2131952035;

    public static int log_upload_progress_dialog_tip = 2131952036;

    public static int log_upload_progress_dialog_title = 2131952037;

    public static int log_upload_range_select_dialog_tip = 2131952038;

    public static int log_upload_range_select_dialog_title = 2131952039;

    public static int log_upload_range_wrong_end_tip = 2131952040;

    public static int log_upload_range_wrong_range_tip = 2131952041;

    public static int log_upload_running_background_tip = 2131952042;

    public static int log_upload_running_failed_tip = 2131952043;

    public static int log_upload_running_success_tip = 2131952044;

    public static int login = 2131952045;

    public static int login_lower_case = 2131952046;

    public static int logo = 2131952047;

    public static int logo_capital = 2131952048;

    public static int logout = 2131952049;

    public static int logout_confirm_title = 2131952050;

    public static int manage_custom_actions = 2131952132;

    public static int max_move_vel = 2131952155;

    public static int max_rotate_vel = 2131952156;

    public static int mode_change_dialog_tip_dump = 2131952157;

    public static int mode_change_dialog_tip_prep = 2131952158;

    public static int mode_change_dialog_tip_walk = 2131952159;

    public static int mode_change_dialog_title_dump = 2131952160;

    public static int mode_change_dialog_title_prep = 2131952161;

    public static int mode_change_dialog_title_walk = 2131952162;

    public static int more = 2131952163;

    public static int motion_board = 2131952164;

    public static int multi_select = 2131952227;

    public static int my_account = 2131952228;

    public static int new_password_input_hint_1 = 2131952230;

    public static int new_password_input_hint_2 = 2131952231;

    public static int newyear_dance = 2131952232;

    public static int no_network_available = 2131952233;

    public static int no_pic_permission = 2131952234;

    public static int no_wifi_tip = 2131952235;

    public static int normal = 2131952236;

    public static int notice = 2131952238;

    public static int ok = 2131952239;

    public static int old_password_input_hint = 2131952240;

    public static int open_hands = 2131952241;

    public static int open_permission_bluetooth_tip = 2131952242;

    public static int open_permission_location_tip = 2131952243;

    public static int open_permission_now = 2131952244;

    public static int open_permission_tip = 2131952245;

    public static int operation = 2131952246;

    public static int operation_forbidden = 2131952247;

    public static int operation_low_battery = 2131952248;

    public static int orch_degree_format_float = 2131952249;

    public static int orch_degree_format_int = 2131952250;

    public static int orch_degree_format_string = 2131952251;

    public static int orch_editor_notice_edit = 2131952252;

    public static int orch_editor_notice_empty = 2131952253;

    public static int orch_editor_notice_unselected = 2131952254;

    public static int ota_already_update = 2131952255;

    public static int ota_check_firmware_version_failed = 2131952256;

    public static int ota_checking_firmware_version = 2131952257;

    public static int ota_current_version = 2131952258;

    public static int ota_detail_item_format = 2131952259;

    public static int ota_dialog_battery_content = 2131952260;

    public static int ota_dialog_btn_cancel = 2131952261;

    public static int ota_dialog_btn_confirm = 2131952262;

    public static int ota_dialog_confirm = 2131952263;

    public static int ota_dialog_content_power = 2131952264;

    public static int ota_dialog_damping_content1 = 2131952265;

    public static int ota_dialog_damping_content2 = 2131952266;

    public static int ota_dialog_damping_mode_slide_tip = 2131952267;

    public static int ota_dialog_damping_mode_title = 2131952268;

    public static int ota_dialog_damping_start = 2131952269;

    public static int ota_dialog_damping_title = 2131952270;

    public static int ota_dialog_download_error = 2131952271;

    public static int ota_dialog_firmware_download_error = 2131952272;

    public static int ota_dialog_firmware_success = 2131952273;

    public static int ota_dialog_firmware_upgrade_error = 2131952274;

    public static int ota_dialog_i_know = 2131952275;

    public static int ota_dialog_install_confirm = 2131952276;

    public static int ota_dialog_install_content = 2131952277;

    public static int ota_dialog_retry = 2131952278;

    public static int ota_dialog_success = 2131952279;

    public static int ota_dialog_tip = 2131952280;

    public static int ota_dialog_title_lack_power = 2131952281;

    public static int ota_dialog_update_content = 2131952282;

    public static int ota_dialog_upgrade_error = 2131952283;

    public static int ota_download_firmware = 2131952284;

    public static int ota_download_install = 2131952285;

    public static int ota_downloading = 2131952286;

    public static int ota_firmware_update = 2131952287;

    public static int ota_firmware_update_failed_toast = 2131952288;

    public static int ota_firmware_update_success_toast = 2131952289;

    public static int ota_installing = 2131952290;

    public static int ota_new_version = 2131952291;

    public static int ota_settings_tip = 2131952292;

    public static int ota_start_download = 2131952293;

    public static int ota_start_install = 2131952294;

    public static int ota_start_update = 2131952295;

    public static int ota_start_upgrade = 2131952296;

    public static int ota_tips = 2131952297;

    public static int ota_title = 2131952298;

    public static int ota_title_details = 2131952299;

    public static int ota_version = 2131952300;

    public static int ota_version_downloading = 2131952301;

    public static int ota_version_info = 2131952302;

    public static int ota_version_installing = 2131952303;

    public static int ota_version_value = 2131952304;

    public static int password = 2131952305;

    public static int password_dialog_close_title = 2131952306;

    public static int password_dialog_connect_robot_hint = 2131952307;

    public static int password_inconsistent = 2131952308;

    public static int password_incorrect = 2131952309;

    public static int password_input_hint = 2131952310;

    public static int password_input_hint_2 = 2131952311;

    public static int password_input_tip = 2131952312;

    public static int password_min_length_hint = 2131952313;

    public static int password_setting = 2131952314;

    public static int password_wrong = 2131952316;

    public static int perception_board = 2131952321;

    public static int pitch = 2131952322;

    public static int please_enter_skill_name = 2131952323;

    public static int please_input = 2131952324;

    public static int please_move_robot_to_record = 2131952325;

    public static int please_switch_to_walk_mode_before_teaching = 2131952326;

    public static int power = 2131952327;

    public static int prep = 2131952328;

    public static int prep_mode = 2131952329;

    public static int prep_mode_tip = 2131952330;

    public static int privacy_dialog_confirm = 2131952331;

    public static int privacy_dialog_content = 2131952332;

    public static int privacy_dialog_content2 = 2131952333;

    public static int privacy_dialog_deny = 2131952334;

    public static int privacy_dialog_title = 2131952335;

    public static int privacy_policy = 2131952336;

    public static int prompt = 2131952337;

    public static int push_up = 2131952414;

    public static int recent_robot = 2131952417;

    public static int reconnect_wifi = 2131952418;

    public static int region_no_search_results = 2131952419;

    public static int region_search_hint = 2131952420;

    public static int register_account = 2131952421;

    public static int register_account_lower_case = 2131952422;

    public static int remote_button = 2131952423;

    public static int remote_button_settings = 2131952424;

    public static int remove_agent = 2131952425;

    public static int remove_agent_action_confirm_keep = 2131952426;

    public static int remove_agent_action_confirm_message = 2131952427;

    public static int remove_agent_action_confirm_remove = 2131952428;

    public static int remove_agent_action_confirm_title = 2131952429;

    public static int remove_agent_action_menu = 2131952430;

    public static int remove_agent_confirm = 2131952431;

    public static int remove_confirm = 2131952432;

    public static int rename = 2131952433;

    public static int request_failed = 2131952434;

    public static int request_success = 2131952435;

    public static int resend = 2131952436;

    public static int resend_counting = 2131952437;

    public static int reset = 2131952438;

    public static int reset_zero_position = 2131952439;

    public static int restart = 2131952440;

    public static int restart_hint = 2131952441;

    public static int restart_robot = 2131952442;

    public static int restart_service = 2131952443;

    public static int retry = 2131952444;

    public static int right_arm = 2131952445;

    public static int right_elbow = 2131952446;

    public static int robot_main_agents = 2131952447;

    public static int robot_main_close = 2131952448;

    public static int robot_main_status_dump_tip = 2131952449;

    public static int robot_main_status_prep_tip = 2131952450;

    public static int robot_model = 2131952451;

    public static int robot_name = 2131952452;

    public static int robot_name_edit_hint = 2131952453;

    public static int robot_need_upgrade = 2131952454;

    public static int robot_param_setting = 2131952455;

    public static int rock_dance = 2131952456;

    public static int rotate = 2131952457;

    public static int rotate_arm = 2131952458;

    public static int save = 2131952459;

    public static int save_action = 2131952460;

    public static int save_and_quit = 2131952461;

    public static int save_only = 2131952462;

    public static int save_settings = 2131952463;

    public static int save_settings_message = 2131952464;

    public static int save_settings_message_back = 2131952465;

    public static int save_settings_title = 2131952466;

    public static int saved_to_robot = 2131952467;

    public static int saving = 2131952468;

    public static int scaning = 2131952469;

    public static int scaning_robot_wifi_tip = 2131952470;

    public static int scaning_robot_wifi_tip_no_ssid = 2131952471;

    public static int searching_wifi_list = 2131952474;

    public static int select_country_region = 2131952477;

    public static int select_or_add_frame_to_edit = 2131952478;

    public static int serial_number = 2131952480;

    public static int service_terms = 2131952481;

    public static int set_action_name = 2131952482;

    public static int set_agent_shortcut = 2131952483;

    public static int set_controller_button = 2131952484;

    public static int set_icon = 2131952485;

    public static int set_password = 2131952486;

    public static int set_shortcut = 2131952487;

    public static int set_shortcut_for_action = 2131952488;

    public static int set_shortcut_key = 2131952489;

    public static int settings = 2131952490;

    public static int settings_changed_hint = 2131952491;

    public static int short_cut = 2131952492;

    public static int shortcut_exhausted = 2131952493;

    public static int show_camera_view = 2131952494;

    public static int side_swing = 2131952497;

    public static int singlerobot_in_damp_prep_steady = 2131952498;

    public static int singlerobot_in_prep_ground_walk = 2131952499;

    public static int singlerobot_to_damp_title = 2131952500;

    public static int singlerobot_to_prep_title = 2131952501;

    public static int singlerobot_to_walk_title = 2131952502;

    public static int skill_library = 2131952503;

    public static int skill_running_delete_blocked = 2131952504;

    public static int slide_emergency_stop = 2131952505;

    public static int slide_switch_mode = 2131952506;

    public static int stand_still = 2131952508;

    public static int standby_capital = 2131952509;

    public static int start_connect = 2131952510;

    public static int start_zeroing = 2131952511;

    public static int start_zeroing_hint = 2131952512;

    public static int start_zeroing_ok = 2131952513;

    public static int status = 2131952517;

    public static int step_on_spot = 2131952519;

    public static int switch_agent = 2131952520;

    public static int switch_agent_failed_reason_default = 2131952521;

    public static int switch_agent_notice = 2131952522;

    public static int switch_damping_failed = 2131952523;

    public static int switch_prepare_failed = 2131952524;

    public static int switch_walking_failed = 2131952526;

    public static int switching = 2131952527;

    public static int switching_failed = 2131952528;

    public static int system_service = 2131952529;

    public static int t1_zeroing_guide = 2131952530;

    public static int teach = 2131952532;

    public static int temperature = 2131952533;

    public static int unable_to_parse_file = 2131952545;

    public static int unknown_error = 2131952546;

    public static int unsaved_changes_exit_anyway = 2131952547;

    public static int unsaved_changes_stay = 2131952548;

    public static int unsaved_changes_title = 2131952549;

    public static int update_nickname = 2131952550;

    public static int update_nickname_lower_case = 2131952551;

    public static int update_password = 2131952552;

    public static int update_password_title = 2131952553;

    public static int update_success = 2131952554;

    public static int view_controller_buttons = 2131952555;

    public static int voltage = 2131952556;

    public static int walk = 2131952557;

    public static int walking_capital = 2131952558;

    public static int warning = 2131952559;

    public static int wave = 2131952560;

    public static int wave_hand = 2131952561;

    public static int web_page_back = 2131952562;

    public static int web_page_load_failed_tip = 2131952563;

    public static int web_page_loading = 2131952564;

    public static int welcome_message = 2131952565;

    public static int wifi = 2131952566;

    public static int wifi_connection_dialog_hint = 2131952567;

    public static int wifi_connection_subtitle = 2131952568;

    public static int zeroing_connecting_text_1_1 = 2131952569;

    public static int zeroing_connecting_text_1_2 = 2131952570;

    public static int zeroing_connecting_title = 2131952571;

    public static int zeroing_failed = 2131952572;

    public static int zeroing_failed_hint_suffix = 2131952573;

    public static int zeroing_finished_text_1 = 2131952574;

    public static int zeroing_finished_text_3 = 2131952575;

    public static int zeroing_finished_title = 2131952576;

    public static int zeroing_processing_text_1_1 = 2131952577;

    public static int zeroing_processing_text_1_2 = 2131952578;

    public static int zeroing_start_text_1_1 = 2131952579;

    public static int zeroing_start_text_3_1 = 2131952580;

    private string() {}
  }

  public static final class style {
    public static int BoosterAlertButtonStyle = 2132017441;

    public static int BoosterAlertDialogDarkTheme = 2132017442;

    public static int BoosterRestartButtonStyle = 2132017443;

    public static int ConfirmDialogStyle = 2132017447;

    public static int ShapeAppearanceCircle = 2132017582;

    public static int Theme_ActionBarTheme = 2132017722;

    public static int Theme_BoosterPilot = 2132017745;

    public static int Theme_BoosterPilot_BottomSheet = 2132017746;

    public static int Theme_BoosterSplash = 2132017747;

    public static int TopNotificationAnimation = 2132017942;

    public static int TopNotificationDialogStyle = 2132017943;

    public static int TransparentDialog = 2132017944;

    public static int iOSDialogAnimation = 2132018319;

    private style() {}
  }

  public static final class styleable {
    public static int CircleProgressBar_backgroundColor = 0;

    public static int CircleProgressBar_circleEndColor = 1;

    public static int CircleProgressBar_circleStartColor = 2;

    public static int CircleProgressBar_circleWidth = 3;

    public static int CircleProgressBar_currentProgress = 4;

    public static int CircleProgressBar_maxProgress = 5;

    public static int CircleProgressBar_startAngle = 6;

    public static int CountDownTextView_countingText = 0;

    public static int CountDownTextView_countingTextColor = 1;

    public static int CountDownTextView_normalText = 2;

    public static int CountDownTextView_normalTextColor = 3;

    public static int CountDownTextView_totalSeconds = 4;

    public static int EdgeTransparentView_edge_position = 0;

    public static int EdgeTransparentView_edge_width = 1;

    public static int FadeBottomFrameLayout_blendMode = 0;

    public static int FadeBottomFrameLayout_fadeHeight = 1;

    public static int FadeOutTextView_fadeOutSTextEndColor = 0;

    public static int FadeOutTextView_fadeOutSTextStartColor = 1;

    public static int ImageProgressBar_index = 0;

    public static int ImageProgressBar_maxValue = 1;

    public static int ImageProgressBar_minValue = 2;

    public static int ImageProgressBar_prefixText = 3;

    public static int LoadingView_loadingAnimationDuration = 0;

    public static int LoadingView_loadingBackgroundColor = 1;

    public static int LoadingView_loadingImageHeight = 2;

    public static int LoadingView_loadingImageSize = 3;

    public static int LoadingView_loadingImageSrc = 4;

    public static int LoadingView_loadingImageWidth = 5;

    public static int LoginInputView_hintText = 0;

    public static int LoginInputView_icon = 1;

    public static int LoginInputView_type = 2;

    public static int LoginInputView_typeface = 3;

    public static int[] CircleProgressBar = new int[]{2130968657, 2130968796, 2130968798, 2130968799, 2130968944, 2130969458, 2130969741};

    public static int[] CountDownTextView = new int[]{2130968941, 2130968942, 2130969538, 2130969539, 2130969941};

    public static int[] EdgeTransparentView = new int[]{2130969007, 2130969008};

    public static int[] FadeBottomFrameLayout = new int[]{2130968700, 2130969072};

    public static int[] FadeOutTextView = new int[]{2130969073, 2130969074};

    public static int[] ImageProgressBar = new int[]{2130969244, 2130969459, 2130969472, 2130969599};

    public static int[] LoadingView = new int[]{2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397};

    public static int[] LoginInputView = new int[]{2130969160, 2130969225, 2130969968, 2130969969};

    private styleable() {}
  }

  public static final class xml {
    public static int backup_rules = 2132148224;

    public static int data_extraction_rules = 2132148225;

    public static int network_security_config = 2132148226;

    public static int provider_paths = 2132148227;

    private xml() {}
  }
}
