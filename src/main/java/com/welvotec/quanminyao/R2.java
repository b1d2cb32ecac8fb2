/*
 * Holds the integer IDs that Android resource calls take, sorted into nested classes by resource
 * kind: animations, attributes, dimensions, drawables, view IDs, layouts, the menu, raw files,
 * strings and styles. Each value follows Android's 0xPPTTEEEE resource-ID layout. The top byte
 * 0x7f marks the app's own package, the next byte is shared by every entry of one nested class,
 * and the low bytes pick the entry. Nothing is computed at run time: calls such as setContentView,
 * findViewById, getString or getDrawable look the int up in the packaged resource table. Styleable
 * is the only part with internal structure, pairing Attr arrays with indexes into them.
 */
package com.welvotec.quanminyao;

/**
 * Every member is a nested static class of static final ints or int arrays, so no instance is ever
 * needed; callers write R2.Kind.name. Each int here is a compile-time constant variable, which
 * means javac copies the number into every class that reads it. Editing a value in this file
 * therefore changes nothing in already compiled callers until they are rebuilt. The same property
 * lets these fields serve as case labels in a switch on getId().
 */
public final class R2 {
	/**
	 * Animation IDs all share the type byte 0x04, giving the pattern 0x7f04xxxx. They are the kind
	 * of ID that AnimationUtils.loadAnimation and Activity.overridePendingTransition expect. There
	 * are 19 entries, indexed 0x00 through 0x12, and their values rise in exactly the order the
	 * names are listed. The first, activity_start, is entry 0, and the last, xiaoboda_qiao, is
	 * entry 0x12, which is 18.
	 */
	public static final class Anim {
		public static final int activity_start=0x7f040000;
		/**
		 * The same name appears in three classes with three different ints: Anim 0x7f040001,
		 * Drawable2 0x7f02001e and Id 0x7f08014e. The nested class written at the call site
		 * decides which resource kind is meant. If the drawable ID is passed to loadAnimation, the
		 * type byte does not match, and the lookup fails with Resources.NotFoundException instead
		 * of falling back to the animation.
		 */
		public static final int crowdfunding_bozhong=0x7f040001;
		public static final int crowdfunding_piao=0x7f040002;
		/**
		 * The entries down1 to down5 hold consecutive values, 0x7f040003 through 0x7f040007. For
		 * example, down3 equals down1 + 2, but only because no other animation name currently
		 * sorts between them. Code that needs the n-th frame is more robust with an explicit array
		 * such as {down1, down2, ...} than with offset arithmetic, because an added name would
		 * shift later entries.
		 */
		public static final int down1=0x7f040003;
		public static final int down2=0x7f040004;
		public static final int down3=0x7f040005;
		public static final int down4=0x7f040006;
		public static final int down5=0x7f040007;
		public static final int duocat_eye=0x7f040008;
		public static final int newyear_request_chizibg=0x7f040009;
		public static final int newyear_sure=0x7f04000a;
		public static final int popup_enter=0x7f04000b;
		public static final int progress_round=0x7f04000c;
		public static final int progressbar_mini=0x7f04000d;
		/**
		 * The four slide entries, in from bottom, in from top, out to bottom and out to top, are
		 * entries 0x0e to 0x11. Enter and exit animations are usually passed together, as in
		 * overridePendingTransition(enterId, exitId), so passing them in the wrong order swaps the
		 * two directions rather than raising any error.
		 */
		public static final int slide_in_from_bottom=0x7f04000e;
		public static final int slide_in_from_top=0x7f04000f;
		public static final int slide_out_to_bottom=0x7f040010;
		public static final int slide_out_to_top=0x7f040011;
		/**
		 * This is the highest Anim entry, 0x12. Any animation added to the packaged resources has
		 * to appear here with the exact ID the resource table assigns, or every lookup through
		 * this constant lands on a different resource.
		 */
		public static final int xiaoboda_qiao=0x7f040012;
	}
	/**
	 * Attribute IDs carry type byte 0x01 and are listed by name, not by value. The lowest is
	 * ptrRefreshableViewBackground at 0x7f010000. The 19 ptr* attributes fill entries 0x00 through
	 * 0x12, and src, delay and stop fill 0x13 through 0x15. These two blocks are exactly the
	 * contents of Styleable.PullToRefresh and Styleable.gifView, so an added attribute must also
	 * go into the matching array.
	 */
	public static final class Attr {
		/**
		 * delay is 0x7f010014, which is element 1 of Styleable.gifView. That is why
		 * Styleable.gifView_delay is 1. A custom view reads it with
		 * typedArray.getInt(R2.Styleable.gifView_delay, fallback), and the fallback value is
		 * returned when a layout leaves the attribute out.
		 */
		public static final int delay=0x7f010014;
		/**
		 * A worked pairing: this value, 0x7f010010, is element 16 of Styleable.PullToRefresh,
		 * counting 0x7f010000 as element 0, and Styleable.PullToRefresh_ptrAdapterViewBackground
		 * is 16. For every ptr attribute, the Styleable index equals the low byte of the Attr ID,
		 * because the array lists the IDs in order without gaps.
		 */
		public static final int ptrAdapterViewBackground=0x7f010010;
		public static final int ptrAnimationStyle=0x7f01000c;
		public static final int ptrDrawable=0x7f010006;
		public static final int ptrDrawableBottom=0x7f010012;
		public static final int ptrDrawableEnd=0x7f010008;
		public static final int ptrDrawableStart=0x7f010007;
		public static final int ptrDrawableTop=0x7f010011;
		public static final int ptrHeaderBackground=0x7f010001;
		public static final int ptrHeaderSubTextColor=0x7f010003;
		public static final int ptrHeaderTextAppearance=0x7f01000a;
		public static final int ptrHeaderTextColor=0x7f010002;
		public static final int ptrListViewExtrasEnabled=0x7f01000e;
		/**
		 * ptrMode is 0x7f010004, which sits at index 4 of Styleable.PullToRefresh and matches
		 * PullToRefresh_ptrMode = 4. Changing either the ID or the index without the other makes
		 * the TypedArray return the value of a neighbouring attribute instead.
		 */
		public static final int ptrMode=0x7f010004;
		public static final int ptrOverScroll=0x7f010009;
		public static final int ptrRefreshableViewBackground=0x7f010000;
		public static final int ptrRotateDrawableWhilePulling=0x7f01000f;
		public static final int ptrScrollingWhileRefreshingEnabled=0x7f01000d;
		public static final int ptrShowIndicator=0x7f010005;
		public static final int ptrSubHeaderTextAppearance=0x7f01000b;
		/**
		 * src is 0x7f010013, the first element of Styleable.gifView, so gifView_src is 0 even
		 * though src sorts last by name among the gif attributes here.
		 */
		public static final int src=0x7f010013;
		/**
		 * stop is 0x7f010015, the highest attribute ID, and it is element 2 of gifView. Entries
		 * 0x13, 0x14 and 0x15 therefore map to gifView indexes 0, 1 and 2.
		 */
		public static final int stop=0x7f010015;
	}
	/**
	 * Dimension IDs have type byte 0x07, and there are seven entries, 0x00 through 0x06, which are
	 * not in name order. For example, indicator_right_padding is entry 0, while
	 * activity_horizontal_margin is entry 5. They are read with getDimension, which returns a
	 * float, or getDimensionPixelSize and getDimensionPixelOffset, which return ints. Any unit
	 * conversion happens inside those calls and not here.
	 */
	public static final class Dimen {
		public static final int activity_horizontal_margin=0x7f070005;
		public static final int activity_vertical_margin=0x7f070006;
		/**
		 * The two header_footer padding IDs, 0x7f070003 and 0x7f070004, are distinct constants.
		 * Using one in place of the other compiles without complaint and simply yields the other
		 * dimension.
		 */
		public static final int header_footer_left_right_padding=0x7f070003;
		public static final int header_footer_top_bottom_padding=0x7f070004;
		/**
		 * The three indicator_* dimensions occupy entries 0 to 2, with indicator_right_padding at
		 * 0, indicator_corner_radius at 1 and indicator_internal_padding at 2. Their order here is
		 * by name, so the listed sequence does not match their numeric order.
		 */
		public static final int indicator_corner_radius=0x7f070001;
		public static final int indicator_internal_padding=0x7f070002;
		public static final int indicator_right_padding=0x7f070000;
	}
	/**
	 * Drawable IDs have type byte 0x02. There are 463 entries, 0x000 through 0x1ce, and their
	 * values rise in the same order the names are listed. These ints go to calls such as
	 * setImageResource, setBackgroundResource or getResources().getDrawable. The name order is
	 * plain character order, so digits, letters and underscores decide where a numbered series
	 * lands, as the frame groups further down show.
	 */
	public static final class Drawable2 {
		public static final int aboutus_bg=0x7f020000;
		public static final int act_crowdfunding_item=0x7f020001;
		public static final int advertisement=0x7f020002;
		public static final int auth_follow_cb_chd=0x7f020003;
		public static final int auth_follow_cb_unc=0x7f020004;
		public static final int auth_title_back=0x7f020005;
		/**
		 * baobao_01 to baobao_09 are consecutive, 0x7f020006 to 0x7f02000e. Because the suffixes
		 * are zero-padded to two digits, the character order and the numeric order agree. For
		 * example, baobao_05 equals baobao_01 + 4, which is 0x7f02000a.
		 */
		public static final int baobao_01=0x7f020006;
		public static final int baobao_02=0x7f020007;
		public static final int baobao_03=0x7f020008;
		public static final int baobao_04=0x7f020009;
		public static final int baobao_05=0x7f02000a;
		public static final int baobao_06=0x7f02000b;
		public static final int baobao_07=0x7f02000c;
		public static final int baobao_08=0x7f02000d;
		public static final int baobao_09=0x7f02000e;
		public static final int baoshi_new=0x7f02000f;
		public static final int baseset_bg=0x7f020010;
		public static final int baseset_right_src=0x7f020011;
		public static final int beijing_cat=0x7f020012;
		public static final int beijing_drop=0x7f020013;
		public static final int bg_selected=0x7f020014;
		public static final int blue_point=0x7f020015;
		public static final int botton_login=0x7f020016;
		public static final int botton_userpass_bg=0x7f020017;
		public static final int botton_userpass_edittext=0x7f020018;
		public static final int btn_back_nor=0x7f020019;
		public static final int c_share=0x7f02001a;
		public static final int classic_platform_corners_bg=0x7f02001b;
		public static final int crowdfunding=0x7f02001c;
		public static final int crowdfunding_bd=0x7f02001d;
		public static final int crowdfunding_bozhong=0x7f02001e;
		public static final int crowdfunding_jiao=0x7f02001f;
		/**
		 * crowdfunding_linqu_01 to _03 run 0x20 to 0x22. Like the baobao series, the two-digit
		 * suffixes keep these in numeric order.
		 */
		public static final int crowdfunding_linqu_01=0x7f020020;
		public static final int crowdfunding_linqu_02=0x7f020021;
		public static final int crowdfunding_linqu_03=0x7f020022;
		public static final int crowdfunding_myopen=0x7f020023;
		public static final int crowdfunding_open=0x7f020024;
		/**
		 * crowdfunding_piao1 to piao6 are consecutive, 0x25 to 0x2a. Their suffixes are single,
		 * unpadded digits, so the order only holds while the series stays under ten. A piao10
		 * would sort between piao1 and piao2, as the sync_anima_progress frames below show.
		 */
		public static final int crowdfunding_piao1=0x7f020025;
		public static final int crowdfunding_piao2=0x7f020026;
		public static final int crowdfunding_piao3=0x7f020027;
		public static final int crowdfunding_piao4=0x7f020028;
		public static final int crowdfunding_piao5=0x7f020029;
		public static final int crowdfunding_piao6=0x7f02002a;
		public static final int crowdfunding_pingzi=0x7f02002b;
		public static final int crowdfunding_redbake=0x7f02002c;
		public static final int crowdfunding_shera=0x7f02002d;
		public static final int crowdfunding_tu=0x7f02002e;
		public static final int crowdfunding_zifubao=0x7f02002f;
		public static final int crowdfundingpay_no=0x7f020030;
		public static final int crowdfundingpay_yes=0x7f020031;
		public static final int cycle_black=0x7f020032;
		public static final int cycle_red=0x7f020033;
		/**
		 * The dadacat series shows character ordering at work. dadacat is 0x34, dadacat1 to
		 * dadacat4 are 0x35 to 0x38, and dadacat_10 is 0x39. Because '_' (0x5F) sorts after every
		 * digit, dadacat_10 comes after dadacat4 and before dadacat_back, so the number in a name
		 * says nothing about its position.
		 */
		public static final int dadacat=0x7f020034;
		public static final int dadacat1=0x7f020035;
		public static final int dadacat2=0x7f020036;
		public static final int dadacat3=0x7f020037;
		public static final int dadacat4=0x7f020038;
		public static final int dadacat_10=0x7f020039;
		public static final int dadacat_back=0x7f02003a;
		public static final int dadacat_bg=0x7f02003b;
		public static final int dadacat_get=0x7f02003c;
		public static final int dadacat_restart=0x7f02003d;
		public static final int dadacat_share=0x7f02003e;
		public static final int dadacat_share_s=0x7f02003f;
		public static final int dadacat_start=0x7f020040;
		public static final int dangong=0x7f020041;
		public static final int default_ptr_flip=0x7f020042;
		public static final int default_ptr_rotate=0x7f020043;
		public static final int description_ikonw_bg=0x7f020044;
		public static final int dialog_kuang=0x7f020045;
		public static final int dialog_password=0x7f020046;
		public static final int dialog_xian=0x7f020047;
		public static final int drop_cupblue_lift=0x7f020048;
		public static final int drop_cupblue_right=0x7f020049;
		public static final int drop_cupyellow_lift=0x7f02004a;
		public static final int drop_cupyellow_right=0x7f02004b;
		public static final int drop_gameoverlow=0x7f02004c;
		public static final int drop_get=0x7f02004d;
		public static final int drop_gongxi=0x7f02004e;
		public static final int drop_over=0x7f02004f;
		public static final int drop_restart=0x7f020050;
		public static final int drop_share=0x7f020051;
		public static final int drop_start=0x7f020052;
		public static final int drop_yellowgem=0x7f020053;
		public static final int dropgem_bluegem=0x7f020054;
		public static final int dropgem_gold=0x7f020055;
		public static final int dropgem_hand=0x7f020056;
		public static final int dropgem_king=0x7f020057;
		public static final int dropgem_share=0x7f020058;
		public static final int dropgem_stone=0x7f020059;
		public static final int dropgem_yellowcup=0x7f02005a;
		public static final int dropgem_yellowgem=0x7f02005b;
		public static final int dropgen_bluecup=0x7f02005c;
		public static final int duocat_dong_lift=0x7f02005d;
		public static final int duocat_dong_right=0x7f02005e;
		/**
		 * duocat_eye0 to duocat_eye5 are consecutive drawables, 0x5f to 0x64. They are separate
		 * from Anim.duocat_eye, which is 0x7f040008, even though the names share a prefix.
		 */
		public static final int duocat_eye0=0x7f02005f;
		public static final int duocat_eye1=0x7f020060;
		public static final int duocat_eye2=0x7f020061;
		public static final int duocat_eye3=0x7f020062;
		public static final int duocat_eye4=0x7f020063;
		public static final int duocat_eye5=0x7f020064;
		public static final int duocat_futou=0x7f020065;
		public static final int duocat_kuang=0x7f020066;
		public static final int duocat_money=0x7f020067;
		public static final int duocat_shan=0x7f020068;
		public static final int duocat_share=0x7f020069;
		public static final int duocat_suiboli=0x7f02006a;
		public static final int duocat_yes=0x7f02006b;
		public static final int edittext_back=0x7f02006c;
		public static final int edittext_bg_nor=0x7f02006d;
		public static final int erral_guanggao=0x7f02006e;
		public static final int erral_src=0x7f02006f;
		public static final int fxc_button=0x7f020070;
		public static final int fxc_cat=0x7f020071;
		public static final int fxc_data=0x7f020072;
		public static final int fxc_frame=0x7f020073;
		public static final int game_crowdfunding=0x7f020074;
		public static final int game_crowdfunding_kuang=0x7f020075;
		public static final int game_kuang=0x7f020076;
		public static final int gamenewyear_game_bg=0x7f020077;
		public static final int gamenewyear_hengline=0x7f020078;
		public static final int gamenewyear_line=0x7f020079;
		public static final int gamenewyear_money=0x7f02007a;
		public static final int gamenewyear_money_money=0x7f02007b;
		public static final int gamenewyear_money_small_money=0x7f02007c;
		public static final int gamenewyear_money_text=0x7f02007d;
		public static final int gamenewyear_top=0x7f02007e;
		public static final int gamenewyear_zhong_gun=0x7f02007f;
		public static final int gamenewyear_zhong_lian=0x7f020080;
		public static final int gamenewyear_zhong_text=0x7f020081;
		public static final int gamenewyear_zhong_zhong=0x7f020082;
		public static final int gamerequest=0x7f020083;
		public static final int gamezhong=0x7f020084;
		public static final int get_yes=0x7f020085;
		public static final int goback=0x7f020086;
		public static final int guagua_jifen=0x7f020087;
		public static final int guagua_jifen_s=0x7f020088;
		public static final int guagua_xianjin=0x7f020089;
		public static final int guagua_xianjin_s=0x7f02008a;
		public static final int guagualemoren=0x7f02008b;
		public static final int guaguano=0x7f02008c;
		public static final int gungunqiu_bg=0x7f02008d;
		public static final int gungunqiu_share=0x7f02008e;
		public static final int gunqiu_black=0x7f02008f;
		public static final int gunqiu_blue=0x7f020090;
		public static final int gunqiu_red=0x7f020091;
		public static final int gunqiu_white=0x7f020092;
		public static final int head=0x7f020093;
		public static final int home_back_shop=0x7f020094;
		public static final int home_bg=0x7f020095;
		public static final int home_own_bg=0x7f020096;
		public static final int home_share=0x7f020097;
		public static final int home_top_bg=0x7f020098;
		public static final int hongbao=0x7f020099;
		public static final int hongse=0x7f02009a;
		/**
		 * ic_launcher at 0x9b and icon at 0x9c are two separate drawables with adjacent IDs.
		 * Choosing one or the other selects a different image.
		 */
		public static final int ic_launcher=0x7f02009b;
		public static final int icon=0x7f02009c;
		public static final int img_cancel=0x7f02009d;
		public static final int indicator_arrow=0x7f02009e;
		public static final int indicator_bg_bottom=0x7f02009f;
		public static final int indicator_bg_top=0x7f0200a0;
		public static final int item_weilingqu=0x7f0200a1;
		public static final int jia=0x7f0200a2;
		public static final int jian=0x7f0200a3;
		public static final int jindu_bg=0x7f0200a4;
		public static final int keep=0x7f0200a5;
		public static final int keyboard_del=0x7f0200a6;
		public static final int keyboard_del_press=0x7f0200a7;
		public static final int keyboard_del_selector=0x7f0200a8;
		/**
		 * Each keyboard key has three consecutive entries: the plain image, _press and _selector.
		 * keyboard_eight is 0xa9, keyboard_eight_press is 0xaa and keyboard_eight_selector is
		 * 0xab. The 11 triples, del plus ten keys, fill 0xa6 to 0xc6. Keys are ordered by their
		 * spelled-out names, so keyboard_one (0xb5) and keyboard_two (0xc1) are not adjacent, and
		 * mapping a digit to its image needs a lookup table.
		 */
		public static final int keyboard_eight=0x7f0200a9;
		public static final int keyboard_eight_press=0x7f0200aa;
		public static final int keyboard_eight_selector=0x7f0200ab;
		public static final int keyboard_five=0x7f0200ac;
		public static final int keyboard_five_press=0x7f0200ad;
		public static final int keyboard_five_selector=0x7f0200ae;
		public static final int keyboard_four=0x7f0200af;
		public static final int keyboard_four_press=0x7f0200b0;
		public static final int keyboard_four_selector=0x7f0200b1;
		public static final int keyboard_nine=0x7f0200b2;
		public static final int keyboard_nine_press=0x7f0200b3;
		public static final int keyboard_nine_selector=0x7f0200b4;
		public static final int keyboard_one=0x7f0200b5;
		public static final int keyboard_one_press=0x7f0200b6;
		public static final int keyboard_one_selector=0x7f0200b7;
		public static final int keyboard_seven=0x7f0200b8;
		public static final int keyboard_seven_press=0x7f0200b9;
		public static final int keyboard_seven_selector=0x7f0200ba;
		public static final int keyboard_sex=0x7f0200bb;
		public static final int keyboard_sex_press=0x7f0200bc;
		public static final int keyboard_sex_selector=0x7f0200bd;
		public static final int keyboard_three=0x7f0200be;
		public static final int keyboard_three_press=0x7f0200bf;
		public static final int keyboard_three_selector=0x7f0200c0;
		public static final int keyboard_two=0x7f0200c1;
		public static final int keyboard_two_press=0x7f0200c2;
		public static final int keyboard_two_selector=0x7f0200c3;
		public static final int keyboard_zero=0x7f0200c4;
		public static final int keyboard_zero_press=0x7f0200c5;
		public static final int keyboard_zero_selector=0x7f0200c6;
		public static final int light_blue_point=0x7f0200c7;
		/**
		 * The logo_* entries, 39 of them, run from logo_bluetooth at 0xc8 to logo_youdao at 0xee.
		 * They form a separate set from the skyblue_logo_* entries further down, and the two sets
		 * do not contain the same names. For example, laiwang appears only here, while baidutieba
		 * appears only in the skyblue set.
		 */
		public static final int logo_bluetooth=0x7f0200c8;
		public static final int logo_douban=0x7f0200c9;
		public static final int logo_dropbox=0x7f0200ca;
		public static final int logo_email=0x7f0200cb;
		public static final int logo_evernote=0x7f0200cc;
		public static final int logo_facebook=0x7f0200cd;
		public static final int logo_facebookmessenger=0x7f0200ce;
		public static final int logo_flickr=0x7f0200cf;
		public static final int logo_foursquare=0x7f0200d0;
		public static final int logo_googleplus=0x7f0200d1;
		public static final int logo_instagram=0x7f0200d2;
		public static final int logo_instapaper=0x7f0200d3;
		public static final int logo_kaixin=0x7f0200d4;
		public static final int logo_kakaostory=0x7f0200d5;
		public static final int logo_kakaotalk=0x7f0200d6;
		public static final int logo_laiwang=0x7f0200d7;
		public static final int logo_laiwangmoments=0x7f0200d8;
		public static final int logo_line=0x7f0200d9;
		public static final int logo_linkedin=0x7f0200da;
		public static final int logo_mingdao=0x7f0200db;
		public static final int logo_pinterest=0x7f0200dc;
		public static final int logo_pocket=0x7f0200dd;
		public static final int logo_qq=0x7f0200de;
		public static final int logo_qzone=0x7f0200df;
		public static final int logo_renren=0x7f0200e0;
		public static final int logo_shortmessage=0x7f0200e1;
		public static final int logo_sinaweibo=0x7f0200e2;
		public static final int logo_sohusuishenkan=0x7f0200e3;
		public static final int logo_tencentweibo=0x7f0200e4;
		public static final int logo_tumblr=0x7f0200e5;
		public static final int logo_twitter=0x7f0200e6;
		public static final int logo_vkontakte=0x7f0200e7;
		public static final int logo_wechat=0x7f0200e8;
		public static final int logo_wechatfavorite=0x7f0200e9;
		public static final int logo_wechatmoments=0x7f0200ea;
		public static final int logo_whatsapp=0x7f0200eb;
		public static final int logo_yixin=0x7f0200ec;
		public static final int logo_yixinmoments=0x7f0200ed;
		public static final int logo_youdao=0x7f0200ee;
		public static final int main_shopping=0x7f0200ef;
		public static final int mymessage_right_src=0x7f0200f0;
		public static final int mymessage_white_bg=0x7f0200f1;
		public static final int newyear_bg=0x7f0200f2;
		public static final int newyear_chizi=0x7f0200f3;
		public static final int newyear_chizi1=0x7f0200f4;
		public static final int newyear_chizi2=0x7f0200f5;
		public static final int newyear_chizi3=0x7f0200f6;
		public static final int newyear_chizi4=0x7f0200f7;
		public static final int newyear_chizibk=0x7f0200f8;
		public static final int newyear_edbg=0x7f0200f9;
		public static final int newyear_request_bg=0x7f0200fa;
		public static final int newyear_request_fo_bg=0x7f0200fb;
		public static final int newyear_request_jinbi1=0x7f0200fc;
		public static final int newyear_request_jinbi2=0x7f0200fd;
		public static final int newyear_request_jinbi3=0x7f0200fe;
		public static final int newyear_request_jinbi4=0x7f0200ff;
		public static final int newyear_request_jinbi5=0x7f020100;
		public static final int newyear_request_jinbi6=0x7f020101;
		public static final int newyear_request_jinbi7=0x7f020102;
		public static final int newyear_sure1=0x7f020103;
		public static final int newyear_sure2=0x7f020104;
		public static final int newyear_xiang=0x7f020105;
		public static final int notice=0x7f020106;
		public static final int notice1=0x7f020107;
		public static final int notice2=0x7f020108;
		public static final int notice3=0x7f020109;
		public static final int notice4=0x7f02010a;
		public static final int notice5=0x7f02010b;
		public static final int notice6=0x7f02010c;
		public static final int notice_black_line=0x7f02010d;
		public static final int notice_share=0x7f02010e;
		public static final int notice_sixin_item_bg=0x7f02010f;
		public static final int notice_white_line=0x7f020110;
		public static final int notice_yellow_line_bg=0x7f020111;
		public static final int noticeset_red_src=0x7f020112;
		public static final int noticeset_toggle_bg=0x7f020113;
		public static final int noticeset_white_bg=0x7f020114;
		public static final int noticeset_yellow_bg=0x7f020115;
		public static final int payweixin=0x7f020116;
		public static final int pin=0x7f020117;
		public static final int popu_userpass_bg=0x7f020118;
		public static final int read=0x7f020119;
		public static final int register_back=0x7f02011a;
		public static final int register_button_bg=0x7f02011b;
		public static final int register_code_bg=0x7f02011c;
		public static final int register_getcode_bg=0x7f02011d;
		public static final int register_password_bg=0x7f02011e;
		public static final int register_phone_bg=0x7f02011f;
		public static final int register_yes_bg=0x7f020120;
		public static final int register_yes_false=0x7f020121;
		public static final int register_yes_true=0x7f020122;
		public static final int returncash_noenough_bg=0x7f020123;
		public static final int returncash_noenough_line=0x7f020124;
		public static final int s_jian=0x7f020125;
		public static final int s_xian=0x7f020126;
		public static final int search=0x7f020127;
		public static final int setmessage_sex_false=0x7f020128;
		public static final int setmessage_sex_src=0x7f020129;
		public static final int setmessage_sex_true=0x7f02012a;
		public static final int setmessage_white_bg=0x7f02012b;
		public static final int sex_box_bg=0x7f02012c;
		public static final int sex_boxline_bg=0x7f02012d;
		public static final int shake_jifen=0x7f02012e;
		public static final int shake_jifen_s=0x7f02012f;
		public static final int shake_xianjin=0x7f020130;
		public static final int shake_xianjin_s=0x7f020131;
		public static final int share=0x7f020132;
		public static final int shareicon=0x7f020133;
		public static final int shitou=0x7f020134;
		public static final int shopping_01=0x7f020135;
		public static final int shopping_02=0x7f020136;
		public static final int shopping_03=0x7f020137;
		public static final int shopping_04=0x7f020138;
		public static final int shopping_05=0x7f020139;
		public static final int shopping_bg=0x7f02013a;
		public static final int shopping_jia=0x7f02013b;
		public static final int shopping_jian=0x7f02013c;
		public static final int shopping_numbg=0x7f02013d;
		/**
		 * The skyblue_* drawables start here at 0x13e. From skyblue_logo_baidutieba at 0x145
		 * through skyblue_logo_youdao_checked at 0x196, the entries come in 41 plain and _checked
		 * pairs. In every pair the _checked ID is exactly the plain ID + 1, for example qq 0x173
		 * and qq_checked 0x174.
		 */
		public static final int skyblue_actionbar_back_btn=0x7f02013e;
		public static final int skyblue_actionbar_ok_btn=0x7f02013f;
		public static final int skyblue_editpage_bg=0x7f020140;
		public static final int skyblue_editpage_close=0x7f020141;
		public static final int skyblue_editpage_divider=0x7f020142;
		public static final int skyblue_editpage_image_bg=0x7f020143;
		public static final int skyblue_editpage_image_remove=0x7f020144;
		public static final int skyblue_logo_baidutieba=0x7f020145;
		public static final int skyblue_logo_baidutieba_checked=0x7f020146;
		public static final int skyblue_logo_bluetooth=0x7f020147;
		public static final int skyblue_logo_bluetooth_checked=0x7f020148;
		public static final int skyblue_logo_douban=0x7f020149;
		public static final int skyblue_logo_douban_checked=0x7f02014a;
		public static final int skyblue_logo_dropbox=0x7f02014b;
		public static final int skyblue_logo_dropbox_checked=0x7f02014c;
		public static final int skyblue_logo_email=0x7f02014d;
		public static final int skyblue_logo_email_checked=0x7f02014e;
		public static final int skyblue_logo_evernote=0x7f02014f;
		public static final int skyblue_logo_evernote_checked=0x7f020150;
		public static final int skyblue_logo_facebook=0x7f020151;
		public static final int skyblue_logo_facebook_checked=0x7f020152;
		public static final int skyblue_logo_facebookmessenger=0x7f020153;
		public static final int skyblue_logo_facebookmessenger_checked=0x7f020154;
		public static final int skyblue_logo_flickr=0x7f020155;
		public static final int skyblue_logo_flickr_checked=0x7f020156;
		public static final int skyblue_logo_foursquare=0x7f020157;
		public static final int skyblue_logo_foursquare_checked=0x7f020158;
		public static final int skyblue_logo_googleplus=0x7f020159;
		public static final int skyblue_logo_googleplus_checked=0x7f02015a;
		public static final int skyblue_logo_instagram=0x7f02015b;
		public static final int skyblue_logo_instagram_checked=0x7f02015c;
		public static final int skyblue_logo_instapaper=0x7f02015d;
		public static final int skyblue_logo_instapaper_checked=0x7f02015e;
		public static final int skyblue_logo_kaixin=0x7f02015f;
		public static final int skyblue_logo_kaixin_checked=0x7f020160;
		public static final int skyblue_logo_kakaostory=0x7f020161;
		public static final int skyblue_logo_kakaostory_checked=0x7f020162;
		public static final int skyblue_logo_kakaotalk=0x7f020163;
		public static final int skyblue_logo_kakaotalk_checked=0x7f020164;
		public static final int skyblue_logo_laiwangmoments=0x7f020165;
		public static final int skyblue_logo_laiwangmoments_checked=0x7f020166;
		public static final int skyblue_logo_line=0x7f020167;
		public static final int skyblue_logo_line_checked=0x7f020168;
		public static final int skyblue_logo_linkedin=0x7f020169;
		public static final int skyblue_logo_linkedin_checked=0x7f02016a;
		public static final int skyblue_logo_mingdao=0x7f02016b;
		public static final int skyblue_logo_mingdao_checked=0x7f02016c;
		public static final int skyblue_logo_neteasemicroblog=0x7f02016d;
		public static final int skyblue_logo_neteasemicroblog_checked=0x7f02016e;
		public static final int skyblue_logo_pinterest=0x7f02016f;
		public static final int skyblue_logo_pinterest_checked=0x7f020170;
		public static final int skyblue_logo_pocket=0x7f020171;
		public static final int skyblue_logo_pocket_checked=0x7f020172;
		public static final int skyblue_logo_qq=0x7f020173;
		public static final int skyblue_logo_qq_checked=0x7f020174;
		public static final int skyblue_logo_qzone=0x7f020175;
		public static final int skyblue_logo_qzone_checked=0x7f020176;
		public static final int skyblue_logo_renren=0x7f020177;
		public static final int skyblue_logo_renren_checked=0x7f020178;
		public static final int skyblue_logo_shortmessage=0x7f020179;
		public static final int skyblue_logo_shortmessage_checked=0x7f02017a;
		public static final int skyblue_logo_sinaweibo=0x7f02017b;
		public static final int skyblue_logo_sinaweibo_checked=0x7f02017c;
		public static final int skyblue_logo_sohumicroblog=0x7f02017d;
		public static final int skyblue_logo_sohumicroblog_checked=0x7f02017e;
		public static final int skyblue_logo_sohusuishenkan=0x7f02017f;
		public static final int skyblue_logo_sohusuishenkan_checked=0x7f020180;
		public static final int skyblue_logo_tencentweibo=0x7f020181;
		public static final int skyblue_logo_tencentweibo_checked=0x7f020182;
		public static final int skyblue_logo_tumblr=0x7f020183;
		public static final int skyblue_logo_tumblr_checked=0x7f020184;
		public static final int skyblue_logo_twitter=0x7f020185;
		public static final int skyblue_logo_twitter_checked=0x7f020186;
		public static final int skyblue_logo_vkontakte=0x7f020187;
		public static final int skyblue_logo_vkontakte_checked=0x7f020188;
		public static final int skyblue_logo_wechat=0x7f020189;
		public static final int skyblue_logo_wechat_checked=0x7f02018a;
		public static final int skyblue_logo_wechatfavorite=0x7f02018b;
		public static final int skyblue_logo_wechatfavorite_checked=0x7f02018c;
		public static final int skyblue_logo_wechatmoments=0x7f02018d;
		public static final int skyblue_logo_wechatmoments_checked=0x7f02018e;
		public static final int skyblue_logo_whatsapp=0x7f02018f;
		public static final int skyblue_logo_whatsapp_checked=0x7f020190;
		public static final int skyblue_logo_yixin=0x7f020191;
		public static final int skyblue_logo_yixin_checked=0x7f020192;
		public static final int skyblue_logo_yixinmoments=0x7f020193;
		public static final int skyblue_logo_yixinmoments_checked=0x7f020194;
		public static final int skyblue_logo_youdao=0x7f020195;
		public static final int skyblue_logo_youdao_checked=0x7f020196;
		public static final int skyblue_platform_checked=0x7f020197;
		public static final int skyblue_platform_checked_disabled=0x7f020198;
		public static final int skyblue_platform_list_item=0x7f020199;
		public static final int skyblue_platform_list_item_selected=0x7f02019a;
		public static final int skyblue_platform_list_selector=0x7f02019b;
		/**
		 * The ssdk_* drawables occupy 0x19c to 0x1a2. They are ordinary entries of this class and
		 * follow the same name ordering as the rest.
		 */
		public static final int ssdk_auth_title_back=0x7f02019c;
		public static final int ssdk_back_arr=0x7f02019d;
		public static final int ssdk_logo=0x7f02019e;
		public static final int ssdk_oks_ptr_ptr=0x7f02019f;
		public static final int ssdk_oks_shake_to_share_back=0x7f0201a0;
		public static final int ssdk_oks_yaoyiyao=0x7f0201a1;
		public static final int ssdk_title_div=0x7f0201a2;
		public static final int suixie=0x7f0201a3;
		/**
		 * A worked case of character order: the frames run _1 = 0x1a4, _10 = 0x1a5, _11 = 0x1a6,
		 * _12 = 0x1a7, then _2 = 0x1a8 up to _9 = 0x1af. Frame n is therefore not
		 * sync_anima_progress_1 + (n - 1); that formula gives _10 for n = 2. Code that plays these
		 * frames in order needs an explicit array.
		 */
		public static final int sync_anima_progress_1=0x7f0201a4;
		public static final int sync_anima_progress_10=0x7f0201a5;
		public static final int sync_anima_progress_11=0x7f0201a6;
		public static final int sync_anima_progress_12=0x7f0201a7;
		public static final int sync_anima_progress_2=0x7f0201a8;
		public static final int sync_anima_progress_3=0x7f0201a9;
		public static final int sync_anima_progress_4=0x7f0201aa;
		public static final int sync_anima_progress_5=0x7f0201ab;
		public static final int sync_anima_progress_6=0x7f0201ac;
		public static final int sync_anima_progress_7=0x7f0201ad;
		public static final int sync_anima_progress_8=0x7f0201ae;
		public static final int sync_anima_progress_9=0x7f0201af;
		public static final int tijiao=0x7f0201b0;
		public static final int title_back=0x7f0201b1;
		public static final int title_shadow=0x7f0201b2;
		public static final int toast_yuan=0x7f0201b3;
		public static final int toggle_btn_checked=0x7f0201b4;
		public static final int toggle_btn_unchecked=0x7f0201b5;
		public static final int touming=0x7f0201b6;
		public static final int tubiao=0x7f0201b7;
		public static final int wanfa_bg=0x7f0201b8;
		public static final int wanfa_start=0x7f0201b9;
		public static final int weihu_img=0x7f0201ba;
		public static final int welcome=0x7f0201bb;
		public static final int wemin_shopping=0x7f0201bc;
		public static final int white=0x7f0201bd;
		/**
		 * The same ordering applies to this series: xiaobianda_drop1 is 0x1be, drop10 is 0x1bf,
		 * and drop2 through drop9 follow from 0x1c0 to 0x1c7. Ten frames fill 0x1be to 0x1c7, but
		 * their IDs are not in frame-number order.
		 */
		public static final int xiaobianda_drop1=0x7f0201be;
		public static final int xiaobianda_drop10=0x7f0201bf;
		public static final int xiaobianda_drop2=0x7f0201c0;
		public static final int xiaobianda_drop3=0x7f0201c1;
		public static final int xiaobianda_drop4=0x7f0201c2;
		public static final int xiaobianda_drop5=0x7f0201c3;
		public static final int xiaobianda_drop6=0x7f0201c4;
		public static final int xiaobianda_drop7=0x7f0201c5;
		public static final int xiaobianda_drop8=0x7f0201c6;
		public static final int xiaobianda_drop9=0x7f0201c7;
		/**
		 * xiaoboda_qiao1 and qiao2 are drawables at 0x1c8 and 0x1c9. The animation with the same
		 * stem is a different constant, Anim.xiaoboda_qiao at 0x7f040012.
		 */
		public static final int xiaoboda_qiao1=0x7f0201c8;
		public static final int xiaoboda_qiao2=0x7f0201c9;
		public static final int xin=0x7f0201ca;
		public static final int yes_src=0x7f0201cb;
		public static final int yuanjiao=0x7f0201cc;
		public static final int yuanjiao_password=0x7f0201cd;
		/**
		 * This is the last drawable, 0x1ce, which is 462 in decimal, so the class covers 463
		 * entries, counting from 0.
		 */
		public static final int yuanjiaobutton=0x7f0201ce;
	}
	/**
	 * View IDs have type byte 0x08 and span 0x000 to 0x1fe. Their values do not follow the name
	 * order. These are the ints that findViewById and View.getId work with. findViewById returns
	 * null when the current layout holds no view with that ID, so an ID that exists here but not
	 * in the inflated layout fails only at run time.
	 */
	public static final class Id {
		/**
		 * The capitalised names sort before every lowercase name because uppercase letters precede
		 * lowercase ones in character order. Their values, 0x28 for this one and 0x11 for the
		 * next, still come from elsewhere in the range.
		 */
		public static final int TextView_shoppingdetial_tagnum=0x7f080028;
		public static final int ToggleButton_baseset_sound=0x7f080011;
		/**
		 * The act_mysure_liner suffixes do not track the values. liner01 is 0xc5 and liner02 is
		 * 0xc7, but liner09 is 0xc9, and liner03 only comes at 0xcb. Iterating these by suffix
		 * arithmetic would therefore visit the wrong views.
		 */
		public static final int act_mysure_liner01=0x7f0800c5;
		public static final int act_mysure_liner02=0x7f0800c7;
		public static final int act_mysure_liner03=0x7f0800cb;
		public static final int act_mysure_liner04=0x7f0800d5;
		public static final int act_mysure_liner05=0x7f0800d7;
		public static final int act_mysure_liner06=0x7f0800d9;
		public static final int act_mysure_liner07=0x7f0800db;
		public static final int act_mysure_liner08=0x7f0800dd;
		public static final int act_mysure_liner09=0x7f0800c9;
		public static final int act_mysure_liner10=0x7f0800ce;
		public static final int act_mysure_liner11=0x7f0800d0;
		public static final int act_mysure_liner12=0x7f0800d2;
		public static final int act_mysure_tixian=0x7f0800cd;
		public static final int action_settings=0x7f0801fe;
		public static final int actionbarLayout=0x7f0801cf;
		public static final int activity_about_01=0x7f08000e;
		public static final int activity_about_02=0x7f08000f;
		public static final int activity_commoditydetial_foot=0x7f08002d;
		/**
		 * The gameplay IDs interleave with the game_wanfa IDs, and their suffix order does not
		 * hold either. activity_gameplay_00 is 0x92 and game_wanfa_00 is 0x93, but
		 * activity_gameplay_05 is 0x9f while _06 is 0x9c. Any loop over these views needs a
		 * hand-built array.
		 */
		public static final int activity_gameplay_00=0x7f080092;
		public static final int activity_gameplay_01=0x7f080094;
		public static final int activity_gameplay_02=0x7f080096;
		public static final int activity_gameplay_03=0x7f080098;
		public static final int activity_gameplay_04=0x7f08009a;
		public static final int activity_gameplay_05=0x7f08009f;
		public static final int activity_gameplay_06=0x7f08009c;
		public static final int activity_gameplay_07=0x7f0800a1;
		public static final int activity_gameplay_09=0x7f080090;
		public static final int activity_shopping_1=0x7f080113;
		public static final int activity_shopping_2=0x7f080117;
		public static final int atDescTextView=0x7f0801db;
		public static final int atLayout=0x7f0801d6;
		public static final int atTextView=0x7f0801da;
		public static final int backImageView=0x7f0801de;
		/**
		 * both (0x003), disabled (0x004), manualOnly (0x005), the four pull* names (0x006 to
		 * 0x009), flip (0x00a) and rotate (0x00b) hold the lowest view IDs after gridview, webview
		 * and scrollview. Their names match values that the ptrMode and ptrAnimationStyle
		 * attributes accept in layout XML.
		 */
		public static final int both=0x7f080003;
		public static final int checkbox_register_yes=0x7f0800ff;
		public static final int checkedImageView=0x7f0801e3;
		public static final int chongzhi_mb=0x7f0800d4;
		public static final int closeImageView=0x7f0801d3;
		public static final int crovdfunding_textview_xin_number=0x7f080168;
		public static final int crowdfunding_beijing=0x7f080165;
		public static final int crowdfunding_bozhong=0x7f08014e;
		public static final int crowdfunding_fenxiang=0x7f08003c;
		public static final int crowdfunding_fragment=0x7f08003d;
		public static final int crowdfunding_gif=0x7f080170;
		public static final int crowdfunding_gongxizhongjiang=0x7f08014d;
		public static final int crowdfunding_head_img=0x7f080172;
		public static final int crowdfunding_hongbao=0x7f080052;
		public static final int crowdfunding_image=0x7f08003e;
		public static final int crowdfunding_imageviews=0x7f080166;
		public static final int crowdfunding_jilu_image=0x7f080038;
		public static final int crowdfunding_jilu_pager=0x7f080039;
		public static final int crowdfunding_jindu=0x7f08013c;
		public static final int crowdfunding_kaijiang=0x7f080034;
		public static final int crowdfunding_linearLayout=0x7f080146;
		public static final int crowdfunding_linearlayout_Nozhongjiang=0x7f08016c;
		public static final int crowdfunding_linearlayout_zhongjiang=0x7f08016e;
		public static final int crowdfunding_linearlayouts=0x7f080169;
		public static final int crowdfunding_listview=0x7f080033;
		public static final int crowdfunding_listview_jilu=0x7f08014f;
		public static final int crowdfunding_money=0x7f080167;
		public static final int crowdfunding_myopenimage=0x7f080042;
		public static final int crowdfunding_number=0x7f08016d;
		public static final int crowdfunding_open=0x7f08002f;
		public static final int crowdfunding_pager_text=0x7f080032;
		public static final int crowdfunding_phonenumber=0x7f080173;
		public static final int crowdfunding_photoview=0x7f080120;
		public static final int crowdfunding_pingzi=0x7f08013a;
		public static final int crowdfunding_redbao=0x7f080138;
		public static final int crowdfunding_scrollview=0x7f080030;
		public static final int crowdfunding_text=0x7f080174;
		public static final int crowdfunding_title=0x7f08016a;
		public static final int crowdfunding_viewpager=0x7f080031;
		public static final int crowdfunding_xiaobodatitle=0x7f08003b;
		public static final int crowdfunding_xiaohao=0x7f08016b;
		public static final int crowdfunding_xieyi=0x7f08004e;
		public static final int crowdfunding_zhongjiang=0x7f08016f;
		public static final int crowdfundingcat_baifenbi=0x7f08013d;
		public static final int crowdfundingcat_emo1=0x7f080143;
		public static final int crowdfundingcat_emo2=0x7f080144;
		public static final int crowdfundingcat_emo3=0x7f080145;
		public static final int crowdfundingcat_images=0x7f080137;
		public static final int crowdfundingcat_linearlayout=0x7f080136;
		public static final int crowdfundingcat_money=0x7f080140;
		public static final int crowdfundingcat_mubiaonum=0x7f08013f;
		public static final int crowdfundingcat_shengnum=0x7f08013b;
		public static final int crowdfundingcat_title=0x7f080139;
		public static final int crowdfundingcat_xiangqing=0x7f080141;
		public static final int crowdfundingcat_zongnum=0x7f08013e;
		public static final int crowdfundingdizhi_beijing=0x7f08004f;
		public static final int crowdfundingdizhi_editext_address=0x7f080059;
		public static final int crowdfundingdizhi_edittext_card=0x7f080057;
		public static final int crowdfundingdizhi_edittext_name=0x7f080055;
		public static final int crowdfundingdizhi_hongbao=0x7f080053;
		public static final int crowdfundingdizhi_imageview=0x7f080050;
		public static final int crowdfundingdizhi_lingqu=0x7f08005a;
		public static final int crowdfundingdizhi_money=0x7f080051;
		public static final int crowdfundingdizhi_text=0x7f08005b;
		public static final int crowdfundingdizhi_textview_phone=0x7f080058;
		public static final int crowdfundingdizhi_title=0x7f080054;
		public static final int crowdfundingjilu_gif=0x7f080175;
		public static final int crowdfundingnokaijiang_listview=0x7f08003f;
		public static final int crowdfundingopen_listview=0x7f080041;
		public static final int crowdfundingopen_scrollview=0x7f080040;
		public static final int crowdfundingpay_head_img=0x7f080045;
		public static final int crowdfundingpay_ll_qmy=0x7f080047;
		public static final int crowdfundingpay_ll_wx=0x7f08004b;
		public static final int crowdfundingpay_ll_zfb=0x7f080049;
		public static final int crowdfundingpay_money=0x7f080046;
		public static final int crowdfundingpay_pay=0x7f08004d;
		public static final int crowdfundingpay_qmy=0x7f080048;
		public static final int crowdfundingpay_wx=0x7f08004c;
		public static final int crowdfundingpay_zfb=0x7f08004a;
		public static final int dialog=0x7f080127;
		/**
		 * The dialog password and dialog_tv IDs alternate. password01 is 0x128, tv01 is 0x129,
		 * password02 is 0x12a, and so on up to tv06 at 0x133. Within this range, tvN equals
		 * passwordN + 1, and password(N+1) equals passwordN + 2.
		 */
		public static final int dialog_password01=0x7f080128;
		public static final int dialog_password02=0x7f08012a;
		public static final int dialog_password03=0x7f08012c;
		public static final int dialog_password04=0x7f08012e;
		public static final int dialog_password05=0x7f080130;
		public static final int dialog_password06=0x7f080132;
		public static final int dialog_tv01=0x7f080129;
		public static final int dialog_tv02=0x7f08012b;
		public static final int dialog_tv03=0x7f08012d;
		public static final int dialog_tv04=0x7f08012f;
		public static final int dialog_tv05=0x7f080131;
		public static final int dialog_tv06=0x7f080133;
		public static final int disabled=0x7f080004;
		public static final int divider=0x7f0801d4;
		public static final int editext_exchangegoods_address=0x7f080078;
		public static final int edittext_exchangegoods_card=0x7f080076;
		public static final int edittext_exchangegoods_name=0x7f080075;
		public static final int edittext_foget_repassword=0x7f080082;
		public static final int edittext_forget_password=0x7f080081;
		public static final int edittext_login_passward=0x7f0800c0;
		public static final int edittext_login_username=0x7f0800bf;
		public static final int edittext_newyear_num=0x7f0800e8;
		public static final int edittext_register_code=0x7f0800fd;
		public static final int edittext_register_passward=0x7f0800fb;
		public static final int edittext_register_repassword=0x7f0800fc;
		public static final int edittext_register_username=0x7f0800fa;
		public static final int edittext_resetpw_newpassward=0x7f080104;
		public static final int edittext_resetpw_repassward=0x7f080103;
		public static final int edittext_resetpw_snewpassward=0x7f080105;
		public static final int edittext_returncash_cash=0x7f08010c;
		public static final int edittext_returncash_idcard=0x7f080108;
		public static final int edittext_returncash_name=0x7f080107;
		public static final int edittext_returncash_num1=0x7f08010b;
		public static final int edittext_returncash_num2=0x7f08010f;
		public static final int edittext_submit_code=0x7f080083;
		public static final int edittext_submit_username=0x7f080080;
		public static final int exchange_text=0x7f08007f;
		public static final int exchangegood_count=0x7f08007b;
		public static final int exchangegood_money=0x7f08007c;
		public static final int exchangegood_title=0x7f08007a;
		public static final int fl_inner=0x7f0801ca;
		public static final int flip=0x7f08000a;
		public static final int frame_img=0x7f0800f5;
		public static final int framelayout_home=0x7f080087;
		public static final int framelayout_notice=0x7f0800f1;
		public static final int game_start=0x7f0800a6;
		public static final int game_wanfa_00=0x7f080093;
		public static final int game_wanfa_01=0x7f080095;
		public static final int game_wanfa_02=0x7f080097;
		public static final int game_wanfa_03=0x7f080099;
		public static final int game_wanfa_04=0x7f08009b;
		public static final int game_wanfa_05=0x7f08009d;
		public static final int game_wanfa_06=0x7f0800a0;
		public static final int game_wanfa_07=0x7f0800a2;
		public static final int game_wanfa_09=0x7f080091;
		public static final int gameplay=0x7f08009e;
		public static final int goshopping=0x7f080021;
		/**
		 * gridView (0x7f0801e0) and gridview (0x7f080000) differ only in letter case. Java names
		 * are case-sensitive, so these are two unrelated IDs, and picking the wrong one makes
		 * findViewById return null or a different view.
		 */
		public static final int gridView=0x7f0801e0;
		public static final int gridview=0x7f080000;
		public static final int gridview_guaguaka=0x7f080152;
		public static final int guaguaka=0x7f0800a9;
		public static final int hScrollView=0x7f0801d8;
		public static final int head_img=0x7f0800f4;
		public static final int home_game=0x7f0800b5;
		public static final int id_tv_loadingmsg=0x7f080122;
		public static final int image=0x7f08011b;
		public static final int imageRemoveBtn=0x7f0801dd;
		public static final int imageView=0x7f0801dc;
		public static final int imagesLinearLayout=0x7f0801d9;
		public static final int imageview1=0x7f0800b1;
		public static final int imageview_aboutus=0x7f08000d;
		public static final int imageview_back=0x7f08000c;
		public static final int imageview_back_weihu=0x7f08011d;
		public static final int imageview_crowdfunding_jia=0x7f080149;
		public static final int imageview_crowdfunding_jian=0x7f080147;
		public static final int imageview_crowdfunding_num=0x7f080148;
		public static final int imageview_dadacat_bg=0x7f08005c;
		public static final int imageview_dropgem_bg=0x7f080062;
		public static final int imageview_duocat_dong1=0x7f080064;
		public static final int imageview_duocat_dong2=0x7f080066;
		public static final int imageview_duocat_dong3=0x7f080068;
		public static final int imageview_duocat_dong4=0x7f08006a;
		public static final int imageview_duocat_dong5=0x7f08006c;
		public static final int imageview_duocat_dong6=0x7f08006e;
		public static final int imageview_duocat_money=0x7f080070;
		public static final int imageview_duocat_money1=0x7f080065;
		public static final int imageview_duocat_money2=0x7f080067;
		public static final int imageview_duocat_money3=0x7f080069;
		public static final int imageview_duocat_money4=0x7f08006b;
		public static final int imageview_duocat_money5=0x7f08006d;
		public static final int imageview_duocat_money6=0x7f08006f;
		public static final int imageview_exchangegoods_url=0x7f080079;
		public static final int imageview_goback=0x7f08003a;
		public static final int imageview_guaguaka=0x7f08001b;
		public static final int imageview_guaguaka_src=0x7f0800a8;
		public static final int imageview_gunqiu_bg=0x7f0800ac;
		public static final int imageview_home_addten=0x7f0800ba;
		public static final int imageview_home_src=0x7f0800b8;
		public static final int imageview_item_getyes_bg=0x7f0801aa;
		public static final int imageview_item_getyes_share=0x7f0801ac;
		public static final int imageview_item_getyesduocat_bg=0x7f080176;
		public static final int imageview_item_getyesduocat_share=0x7f080179;
		public static final int imageview_item_getyesduocat_src=0x7f080178;
		public static final int imageview_item_getyesguagua_bg=0x7f08017c;
		public static final int imageview_item_getyesguagua_share=0x7f08017e;
		public static final int imageview_item_getyesguagua_src=0x7f08017d;
		public static final int imageview_item_shopping=0x7f0801a3;
		public static final int imageview_item_shopping_zhuangtai=0x7f0801a4;
		public static final int imageview_item_shoppingdetial=0x7f080171;
		public static final int imageview_linqu_crowdfunding_weilingqu=0x7f08015c;
		public static final int imageview_notice_gonggao_src=0x7f080184;
		public static final int imageview_notice_gonggao_topsrc=0x7f080181;
		public static final int imageview_notice_share=0x7f0800f2;
		public static final int imageview_share=0x7f0800af;
		public static final int imageview_shoppingdetial_jia=0x7f080116;
		public static final int imageview_shoppingdetial_jian=0x7f080114;
		public static final int imageview_view_no=0x7f0801f2;
		public static final int imageview_viewguagua_no=0x7f0801fd;
		public static final int imageview_welcome=0x7f08011f;
		public static final int img=0x7f080164;
		public static final int item_bg_crowdfunding=0x7f080155;
		public static final int item_commodity_count=0x7f08015f;
		public static final int item_commodity_image=0x7f08015d;
		public static final int item_commodity_money=0x7f080160;
		public static final int item_commodity_status=0x7f080163;
		public static final int item_commodity_time=0x7f080162;
		public static final int item_commodity_title=0x7f08015e;
		public static final int item_commodity_xiangqing=0x7f080161;
		public static final int item_hongbao_crowdfunding=0x7f080156;
		public static final int item_image_crowdfunding=0x7f080154;
		public static final int item_money_crowdfunding=0x7f080157;
		public static final int item_text_linqu_crowdfunding=0x7f08015b;
		public static final int item_text_title_crowdfunding=0x7f080158;
		public static final int item_text_xiaohao_crowdfunding=0x7f080159;
		public static final int item_text_zhuangtai_crowdfunding=0x7f08015a;
		public static final int jia=0x7f080020;
		public static final int jian=0x7f08001e;
		public static final int jifenshopping_pager_text=0x7f0800bd;
		public static final int jifenshopping_scrollview=0x7f0800bb;
		public static final int jifenshopping_viewpager=0x7f0800bc;
		public static final int jindu_1=0x7f0801ae;
		public static final int jindu_2=0x7f0801b0;
		public static final int jindu_day_1=0x7f0801b1;
		public static final int jindu_day_2=0x7f0801b2;
		public static final int jindu_fangshi=0x7f0801ad;
		public static final int jindu_img=0x7f0801af;
		public static final int jindu_tishi=0x7f0801b3;
		public static final int keep=0x7f0800f9;
		public static final int keyboard=0x7f080189;
		public static final int leiji_mb=0x7f0800cf;
		public static final int lin=0x7f08008e;
		/**
		 * linearLayout1 (0x01c) and linearlayout1 (0x1f4) are another pair that differs only by
		 * case, just like gridView and gridview above.
		 */
		public static final int linearLayout1=0x7f08001c;
		public static final int linearLayout2=0x7f0800b3;
		public static final int linearLayout_dadacat=0x7f08005d;
		public static final int linearLayout_dropgem=0x7f080063;
		public static final int linearLayout_guaguaka=0x7f0800aa;
		public static final int linearLayout_gunqiu=0x7f0800ad;
		public static final int linearLayout_newyearmoney=0x7f0800e7;
		public static final int linearLayout_newyearrequest=0x7f0800eb;
		public static final int linearLayout_newyearzhong=0x7f0800ec;
		public static final int linearLayout_reward1=0x7f080024;
		public static final int linearlayout=0x7f0801ef;
		public static final int linearlayout1=0x7f0801f4;
		public static final int linearlayout_duocat_yes=0x7f080071;
		public static final int linearlayout_home_my=0x7f0800b4;
		public static final int linearlayout_home_nosrc=0x7f0800b9;
		public static final int linearlayout_home_yessrc=0x7f0800b6;
		public static final int linearlayout_returncash_num2=0x7f08010d;
		public static final int linearlayout_reward1=0x7f0801a0;
		public static final int linearlayout_sxchangegoods_idcard=0x7f080056;
		public static final int listview_commodity=0x7f080022;
		public static final int listview_crowdfundingdetial=0x7f080142;
		public static final int listview_jindu=0x7f08011a;
		public static final int listview_notice=0x7f080150;
		public static final int listview_reward=0x7f080060;
		public static final int listview_score=0x7f080074;
		public static final int listview_shop=0x7f0800be;
		public static final int listview_shoppingdetial_shoppingdescription=0x7f08002c;
		public static final int loadingImageView=0x7f080121;
		public static final int logoImageView=0x7f0801e1;
		public static final int mainRelLayout=0x7f0801d0;
		public static final int manualOnly=0x7f080005;
		public static final int massage_text=0x7f0800a5;
		public static final int mysure_back=0x7f0800c4;
		public static final int name=0x7f0800f6;
		public static final int nameTextView=0x7f0801e2;
		public static final int newyer_ll=0x7f08008f;
		public static final int number=0x7f08001f;
		public static final int okImageView=0x7f0801df;
		/**
		 * pay_box1 to pay_box6 are consecutive, 0x18b to 0x190, followed by pay_cancel at 0x191
		 * and pay_sure at 0x192. After that, the pay_keyboard IDs run in keypad order: one at
		 * 0x193 up to nine at 0x19b, then space at 0x19c, zero at 0x19d and del at 0x19e. So
		 * pay_keyboard_one + 4 is pay_keyboard_five at 0x197, unlike the name-ordered keyboard
		 * drawables.
		 */
		public static final int pay_box1=0x7f08018b;
		public static final int pay_box2=0x7f08018c;
		public static final int pay_box3=0x7f08018d;
		public static final int pay_box4=0x7f08018e;
		public static final int pay_box5=0x7f08018f;
		public static final int pay_box6=0x7f080190;
		public static final int pay_cancel=0x7f080191;
		public static final int pay_input=0x7f080188;
		public static final int pay_keyboard_del=0x7f08019e;
		public static final int pay_keyboard_eight=0x7f08019a;
		public static final int pay_keyboard_five=0x7f080197;
		public static final int pay_keyboard_four=0x7f080196;
		public static final int pay_keyboard_nine=0x7f08019b;
		public static final int pay_keyboard_one=0x7f080193;
		public static final int pay_keyboard_seven=0x7f080199;
		public static final int pay_keyboard_sex=0x7f080198;
		public static final int pay_keyboard_space=0x7f08019c;
		public static final int pay_keyboard_three=0x7f080195;
		public static final int pay_keyboard_two=0x7f080194;
		public static final int pay_keyboard_zero=0x7f08019d;
		public static final int pay_sure=0x7f080192;
		public static final int pay_title=0x7f08018a;
		public static final int phone_number=0x7f0800f7;
		public static final int pop_edittext_userpass=0x7f0801c7;
		/**
		 * pop_jianpan_00 is 0x1bf, while _01 to _09 are 0x1b5 to 0x1bd and yincang sits at 0x1be
		 * between them. The pattern "key n = 0x7f0801b4 + n" works for 1 to 9 but not for 0.
		 */
		public static final int pop_jianpan_00=0x7f0801bf;
		public static final int pop_jianpan_01=0x7f0801b5;
		public static final int pop_jianpan_02=0x7f0801b6;
		public static final int pop_jianpan_03=0x7f0801b7;
		public static final int pop_jianpan_04=0x7f0801b8;
		public static final int pop_jianpan_05=0x7f0801b9;
		public static final int pop_jianpan_06=0x7f0801ba;
		public static final int pop_jianpan_07=0x7f0801bb;
		public static final int pop_jianpan_08=0x7f0801bc;
		public static final int pop_jianpan_09=0x7f0801bd;
		public static final int pop_jianpan_shanchu=0x7f0801c0;
		public static final int pop_jianpan_yincang=0x7f0801be;
		public static final int pop_layout=0x7f0801c1;
		public static final int pop_password=0x7f0801b4;
		public static final int pop_personal_album=0x7f0801c2;
		public static final int pop_personal_camera=0x7f0801c3;
		public static final int pop_personal_remove=0x7f0801c4;
		public static final int pop_title=0x7f0801c5;
		public static final int pop_userpass_cancel=0x7f0801c8;
		public static final int pop_userpass_sure=0x7f0801c9;
		public static final int pop_userpass_title=0x7f0801c6;
		public static final int progressBar1=0x7f080134;
		public static final int pullDownFromTop=0x7f080006;
		public static final int pullFromEnd=0x7f080007;
		public static final int pullFromStart=0x7f080008;
		public static final int pullUpFromBottom=0x7f080009;
		public static final int pull_to_refresh_image=0x7f0801cb;
		public static final int pull_to_refresh_progress=0x7f0801cc;
		public static final int pull_to_refresh_sub_text=0x7f0801ce;
		public static final int pull_to_refresh_text=0x7f0801cd;
		public static final int radiobutton_home_a=0x7f080089;
		public static final int radiobutton_home_b=0x7f08008a;
		public static final int radiobutton_notice_gonggao=0x7f0800ef;
		public static final int radiobutton_notice_sixin=0x7f0800f0;
		public static final int radiogroup_home=0x7f080088;
		public static final int radiogroup_notice=0x7f0800ee;
		public static final int radiogroup_returncash_type=0x7f080109;
		public static final int radiogroup_setmessage_sex=0x7f0800f8;
		public static final int relativeLayout1=0x7f0800a3;
		public static final int relativeLayout2=0x7f0800ed;
		public static final int relativeLayout_top=0x7f080019;
		public static final int relativelayout1=0x7f080025;
		public static final int relativelayout_baseset_cacheset=0x7f080010;
		public static final int relativelayout_baseset_exit=0x7f080018;
		public static final int relativelayout_baseset_forgettradepwd=0x7f080017;
		public static final int relativelayout_baseset_numset=0x7f080012;
		public static final int relativelayout_baseset_resetlogpwd=0x7f080014;
		public static final int relativelayout_baseset_resettradepwd=0x7f080016;
		public static final int relativelayout_baseset_settradepwd=0x7f080015;
		public static final int relativelayout_home_notice=0x7f0800b0;
		public static final int relativelayout_mymessage_aboutus=0x7f0800e6;
		public static final int relativelayout_mymessage_advance=0x7f0800e3;
		public static final int relativelayout_mymessage_data=0x7f0800e4;
		public static final int relativelayout_mymessage_mb=0x7f0800e0;
		public static final int relativelayout_mymessage_mycommodity=0x7f0800e1;
		public static final int relativelayout_mymessage_myreward=0x7f0800df;
		public static final int relativelayout_mymessage_set=0x7f0800e5;
		public static final int relativelayout_mymessage_zhongchou=0x7f0800e2;
		public static final int relativelayout_notice_gonggao=0x7f080183;
		public static final int relativelayout_notice_gonggao_top=0x7f080180;
		public static final int rotate=0x7f08000b;
		public static final int scrollview=0x7f080002;
		public static final int scrollview_crowdfunding=0x7f080135;
		public static final int scrollview_shoppingdetial=0x7f080026;
		public static final int shengyu_mb=0x7f0800d3;
		public static final int textCounterTextView=0x7f0801d7;
		public static final int textEditText=0x7f0801d5;
		public static final int text_01=0x7f080035;
		public static final int text_02=0x7f080036;
		public static final int text_03=0x7f080037;
		public static final int text_cat_jifen=0x7f0801e7;
		public static final int text_cat_money=0x7f0801e6;
		public static final int text_qiu_jifen=0x7f0801f9;
		public static final int text_qiu_money=0x7f0801f8;
		public static final int textopen_01=0x7f080043;
		public static final int textopen_02=0x7f080044;
		public static final int textview_baseset_num=0x7f080013;
		public static final int textview_buykatitle=0x7f08001a;
		public static final int textview_crowdfunding_jifen=0x7f08014a;
		public static final int textview_crowdfunding_money=0x7f08014b;
		public static final int textview_crowdfunding_sure=0x7f08014c;
		public static final int textview_descrip=0x7f08017b;
		public static final int textview_dialog_cancel=0x7f080124;
		public static final int textview_dialog_msg=0x7f080123;
		public static final int textview_dialog_sure=0x7f080126;
		public static final int textview_exchangegoods_cancel=0x7f08007d;
		public static final int textview_exchangegoods_change=0x7f08007e;
		public static final int textview_exchangegoods_phone=0x7f080077;
		public static final int textview_home_own=0x7f0800a7;
		public static final int textview_item_cannum=0x7f0801a7;
		public static final int textview_item_cost=0x7f0801a9;
		public static final int textview_item_getyes_src=0x7f0801ab;
		public static final int textview_item_name=0x7f0801a6;
		public static final int textview_login_forget=0x7f0800c3;
		public static final int textview_login_login=0x7f0800c2;
		public static final int textview_login_register=0x7f0800c1;
		public static final int textview_myguaguaka_ishave=0x7f080153;
		public static final int textview_notice_gonggao_time=0x7f08017f;
		public static final int textview_notice_gonggao_title=0x7f080185;
		public static final int textview_notice_gonggao_toptitle=0x7f080182;
		public static final int textview_notice_item_message=0x7f080186;
		public static final int textview_notice_item_time=0x7f080187;
		public static final int textview_notice_nonotice=0x7f080151;
		public static final int textview_num=0x7f08017a;
		public static final int textview_register=0x7f080101;
		public static final int textview_register_getcode=0x7f0800fe;
		public static final int textview_register_yes=0x7f080100;
		public static final int textview_resetpw_sure=0x7f080106;
		public static final int textview_resetpw_username=0x7f080102;
		public static final int textview_returncash=0x7f080110;
		public static final int textview_returncash_num1=0x7f08010a;
		public static final int textview_returncash_num2=0x7f08010e;
		public static final int textview_reward1=0x7f080023;
		public static final int textview_reward_all=0x7f08005f;
		public static final int textview_reward_cash=0x7f080061;
		public static final int textview_reward_item_date=0x7f0801a1;
		public static final int textview_reward_item_dateday=0x7f08019f;
		public static final int textview_reward_item_price=0x7f0801a2;
		public static final int textview_score_score=0x7f080073;
		public static final int textview_score_title=0x7f080111;
		public static final int textview_shoppingcount=0x7f0801a8;
		public static final int textview_shoppingdetial_cannum=0x7f080112;
		public static final int textview_shoppingdetial_cost=0x7f08002b;
		public static final int textview_shoppingdetial_count=0x7f08002a;
		public static final int textview_shoppingdetial_jifencost=0x7f080118;
		public static final int textview_shoppingdetial_name=0x7f080029;
		public static final int textview_shoppingdetial_num=0x7f080115;
		public static final int textview_shoppingdetial_rmbcost=0x7f080119;
		public static final int textview_shoppingdetial_sure=0x7f08002e;
		public static final int textview_submit=0x7f080085;
		public static final int textview_submit_getcode=0x7f080084;
		public static final int textview_title=0x7f080086;
		public static final int textview_toast=0x7f0801e4;
		public static final int textview_view_dadacat_get=0x7f0801ea;
		public static final int textview_view_dadacat_intruduce=0x7f0801e5;
		public static final int textview_view_dadacat_restart=0x7f0801e8;
		public static final int textview_view_dadacat_share=0x7f0801eb;
		public static final int textview_view_dadacat_start=0x7f0801e9;
		public static final int textview_view_dropgem_get=0x7f0801f0;
		public static final int textview_view_dropgem_intruduce=0x7f0801ed;
		public static final int textview_view_dropgem_restart=0x7f0801ec;
		public static final int textview_view_dropgem_share=0x7f0801f1;
		public static final int textview_view_dropgem_start=0x7f0801ee;
		public static final int textview_view_duocat_get=0x7f0801f5;
		public static final int textview_view_duocat_money=0x7f0801f3;
		public static final int textview_view_duocat_share=0x7f0801f6;
		public static final int textview_view_gungunqiu_intruduce=0x7f0801f7;
		public static final int textview_view_gungunqiu_restart=0x7f0801fa;
		public static final int textview_view_gungunqiu_share=0x7f0801fb;
		public static final int textview_view_gungunqiu_start=0x7f0801fc;
		public static final int textview_xieyi=0x7f0800ab;
		public static final int textview_xin_number=0x7f0801a5;
		public static final int titleEditText=0x7f0801d2;
		public static final int titleLayout=0x7f0801d1;
		public static final int title_text=0x7f0800a4;
		public static final int view1=0x7f0800ea;
		public static final int view_dialog=0x7f080125;
		public static final int view_home_noticeboolean=0x7f0800b2;
		public static final int view_introduce=0x7f080072;
		public static final int view_introduce_02=0x7f08005e;
		public static final int view_newyear_money=0x7f08008b;
		public static final int view_newyear_request=0x7f08008d;
		public static final int view_newyear_sure=0x7f0800e9;
		public static final int view_newyear_zhong=0x7f08008c;
		public static final int view_view=0x7f080177;
		public static final int viewpager_shoppingdetial_tag=0x7f080027;
		/**
		 * webview is 0x7f080001, one of the lowest view IDs. It is distinct from webview_bg,
		 * webview_g and webview_src, which are scattered at 0x0ae, 0x0f3 and 0x0b7.
		 */
		public static final int webview=0x7f080001;
		public static final int webview_bg=0x7f0800ae;
		public static final int webview_g=0x7f0800f3;
		public static final int webview_src=0x7f0800b7;
		public static final int weihu_image=0x7f08011c;
		public static final int weihu_text=0x7f08011e;
		public static final int winning_nuli=0x7f08001d;
		public static final int xiaohao_mb=0x7f0800d1;
		public static final int zhongjiang_duihuan_money=0x7f0800ca;
		public static final int zhongjiang_everyday_xiaohao=0x7f0800dc;
		public static final int zhongjiang_leiji_fen=0x7f0800d6;
		public static final int zhongjiang_leiji_money=0x7f0800c6;
		public static final int zhongjiang_leiji_xiaohao=0x7f0800de;
		public static final int zhongjiang_shengyu_fen=0x7f0800da;
		public static final int zhongjiang_shengyu_money=0x7f0800cc;
		public static final int zhongjiang_xiaohao_fen=0x7f0800d8;
		/**
		 * This is the last listed view ID. The list is not sorted by value, so the highest value,
		 * 0x1fe, belongs to action_settings and not to this entry.
		 */
		public static final int zhongjiang_xiaohao_money=0x7f0800c8;
	}
	/**
	 * Layout IDs have type byte 0x03. There are 109 entries, 0x00 through 0x6c, with values rising
	 * in listed name order. They are passed to setContentView or LayoutInflater.inflate. A layout
	 * has to hold the views that later findViewById calls ask for with Id constants, or those
	 * calls return null.
	 */
	public static final class Layout {
		public static final int activity_aboutus=0x7f030000;
		public static final int activity_baseset=0x7f030001;
		public static final int activity_buyguaguaka=0x7f030002;
		public static final int activity_commodity=0x7f030003;
		public static final int activity_commoditydetial=0x7f030004;
		public static final int activity_crowdfunding=0x7f030005;
		public static final int activity_crowdfunding_jilu=0x7f030006;
		public static final int activity_crowdfunding_viewpager=0x7f030007;
		public static final int activity_crowdfundingcat=0x7f030008;
		public static final int activity_crowdfundingnokaijiang=0x7f030009;
		public static final int activity_crowdfundingopen=0x7f03000a;
		public static final int activity_crowdfundingopens=0x7f03000b;
		public static final int activity_crowdfundingpay=0x7f03000c;
		public static final int activity_crowdfundingshoppingdizhi=0x7f03000d;
		public static final int activity_dadacat=0x7f03000e;
		public static final int activity_depletemoney=0x7f03000f;
		public static final int activity_dropgem=0x7f030010;
		public static final int activity_duocat=0x7f030011;
		public static final int activity_exchange=0x7f030012;
		public static final int activity_exchangegoods=0x7f030013;
		public static final int activity_forgetpw=0x7f030014;
		public static final int activity_gameguaguaka=0x7f030015;
		public static final int activity_gamenewyear=0x7f030016;
		public static final int activity_gameplay=0x7f030017;
		public static final int activity_gamewanfa=0x7f030018;
		public static final int activity_guaguaka=0x7f030019;
		public static final int activity_guize=0x7f03001a;
		public static final int activity_gunqiu=0x7f03001b;
		public static final int activity_home=0x7f03001c;
		public static final int activity_jifenshopping=0x7f03001d;
		public static final int activity_jingqingqidai=0x7f03001e;
		public static final int activity_leijimb=0x7f03001f;
		public static final int activity_login=0x7f030020;
		public static final int activity_mycaifu=0x7f030021;
		public static final int activity_mymb=0x7f030022;
		public static final int activity_mymessage=0x7f030023;
		public static final int activity_newyear_money=0x7f030024;
		public static final int activity_newyear_request=0x7f030025;
		public static final int activity_newyear_zhong=0x7f030026;
		public static final int activity_notice=0x7f030027;
		public static final int activity_notice_web=0x7f030028;
		public static final int activity_personaldata=0x7f030029;
		public static final int activity_register=0x7f03002a;
		public static final int activity_resetpassword=0x7f03002b;
		public static final int activity_returncash=0x7f03002c;
		public static final int activity_reward=0x7f03002d;
		public static final int activity_score=0x7f03002e;
		public static final int activity_shoppingdetial=0x7f03002f;
		public static final int activity_tixianjngdu=0x7f030030;
		public static final int activity_tupian=0x7f030031;
		public static final int activity_weihu=0x7f030032;
		public static final int activity_welcome=0x7f030033;
		public static final int activity_xiaohaomb=0x7f030034;
		public static final int activity_xieyi=0x7f030035;
		public static final int crowdfunding_imageview_layout=0x7f030036;
		public static final int customprogressdialog=0x7f030037;
		/**
		 * Layout.dialog (0x7f030038) and Id.dialog (0x7f080127) share a name but not a type. The
		 * first is inflated, and the second is looked up inside an inflated view tree.
		 */
		public static final int dialog=0x7f030038;
		public static final int dialog_nomima=0x7f030039;
		public static final int dialog_passwords=0x7f03003a;
		public static final int dialog_progressbar=0x7f03003b;
		public static final int fragment_crowdfunding_cat=0x7f03003c;
		public static final int fragment_crowdfunding_jilu=0x7f03003d;
		public static final int fragment_notive_gonggao=0x7f03003e;
		public static final int fragment_notive_sixin=0x7f03003f;
		public static final int fragmet_guaguaka=0x7f030040;
		public static final int item_actcrowdfunding=0x7f030041;
		public static final int item_commodity=0x7f030042;
		public static final int item_crowdfunding=0x7f030043;
		public static final int item_crowdfundingdetial=0x7f030044;
		public static final int item_crowdfundingjilu=0x7f030045;
		public static final int item_duocatyes=0x7f030046;
		public static final int item_guaguaka=0x7f030047;
		public static final int item_guaguayes=0x7f030048;
		public static final int item_notice_gonggao=0x7f030049;
		public static final int item_notice_sixin=0x7f03004a;
		public static final int item_paypassword=0x7f03004b;
		public static final int item_reward=0x7f03004c;
		public static final int item_shopping=0x7f03004d;
		public static final int item_shoppingdetial_shoppingdes=0x7f03004e;
		public static final int item_yes=0x7f03004f;
		public static final int item_yes_jifen=0x7f030050;
		public static final int jindu_xlv=0x7f030051;
		public static final int pop_passwords=0x7f030052;
		public static final int pop_personaldata=0x7f030053;
		public static final int popup_userpass=0x7f030054;
		public static final int progressbar=0x7f030055;
		/**
		 * The two pull_to_refresh_header layouts are entries 0x56 and 0x57. They sit next to the
		 * PullToRefresh attributes and strings elsewhere in this file, but they are separate
		 * constants with no link in code.
		 */
		public static final int pull_to_refresh_header_horizontal=0x7f030056;
		public static final int pull_to_refresh_header_vertical=0x7f030057;
		public static final int skyblue_editpage=0x7f030058;
		public static final int skyblue_editpage_at_layout=0x7f030059;
		public static final int skyblue_editpage_inc_image_layout=0x7f03005a;
		public static final int skyblue_share_actionbar=0x7f03005b;
		public static final int skyblue_share_platform_list=0x7f03005c;
		public static final int skyblue_share_platform_list_item=0x7f03005d;
		public static final int toast=0x7f03005e;
		public static final int view_dadacat_restartdialog=0x7f03005f;
		public static final int view_dadacat_startdialog=0x7f030060;
		public static final int view_dadacat_win=0x7f030061;
		public static final int view_dropgem_overdialog=0x7f030062;
		public static final int view_dropgem_restartdialog=0x7f030063;
		public static final int view_dropgem_startdialog=0x7f030064;
		public static final int view_dropgem_win=0x7f030065;
		public static final int view_duocat_no=0x7f030066;
		public static final int view_duocat_start=0x7f030067;
		public static final int view_duocat_startdialog=0x7f030068;
		public static final int view_gungunqiu_restartdialog=0x7f030069;
		public static final int view_gungunqiu_startdialog=0x7f03006a;
		public static final int view_no=0x7f03006b;
		public static final int viewguagua_no=0x7f03006c;
	}
	/**
	 * The only menu ID has type byte 0x0a and entry 0. It is the int passed to
	 * MenuInflater.inflate. The name action_settings is reused by Id (0x7f0801fe) and String
	 * (0x7f06005d), which are two further, unrelated ints.
	 */
	public static final class Menu {
		public static final int main=0x7f0a0000;
	}
	/**
	 * Raw resource IDs have type byte 0x05. There are 23 entries, 0x00 to 0x16, listed in name
	 * order. They are the kind of ID taken by MediaPlayer.create, SoundPool.load and
	 * Resources.openRawResource. For example, red_a is 0x7f050012, the nineteenth entry counting
	 * crowdfunding at 0x00 as the first.
	 */
	public static final class Raw {
		public static final int crowdfunding=0x7f050000;
		public static final int dadacat_da=0x7f050001;
		public static final int dadacat_da2=0x7f050002;
		public static final int dadacat_fei=0x7f050003;
		public static final int dadacat_la=0x7f050004;
		public static final int drop_destory=0x7f050005;
		public static final int drop_gameover=0x7f050006;
		public static final int drop_in=0x7f050007;
		public static final int drop_pause=0x7f050008;
		public static final int duocat_hou=0x7f050009;
		public static final int duocat_shan=0x7f05000a;
		public static final int duomao_pa=0x7f05000b;
		public static final int duomao_sou=0x7f05000c;
		public static final int gua=0x7f05000d;
		public static final int newyear_ling=0x7f05000e;
		public static final int newyear_request_water=0x7f05000f;
		public static final int newyear_zhong=0x7f050010;
		public static final int newyearertonggeqyu=0x7f050011;
		public static final int red_a=0x7f050012;
		public static final int red_b=0x7f050013;
		public static final int shakeing=0x7f050014;
		public static final int white_a=0x7f050015;
		public static final int yes=0x7f050016;
	}
	/**
	 * Inside R2, the simple name String now refers to this nested class and not to
	 * java.lang.String. Any code added to R2 that needs text must therefore write
	 * java.lang.String. String IDs have type byte 0x06, run from 0x00 to 0x5e, and are not in name
	 * order. They go to getString or setText(int).
	 */
	public static final class String {
		public static final int action_settings=0x7f06005d;
		/**
		 * app_name is 0x5c, and two of the highest string IDs follow it: action_settings at 0x5d
		 * and hello_world at 0x5e.
		 */
		public static final int app_name=0x7f06005c;
		public static final int baidutieba=0x7f06003c;
		public static final int baidutieba_client_inavailable=0x7f06000e;
		public static final int bluetooth=0x7f060032;
		public static final int cancel=0x7f060046;
		public static final int douban=0x7f06001f;
		public static final int dropbox=0x7f060029;
		public static final int email=0x7f06001a;
		public static final int evernote=0x7f060021;
		public static final int facebook=0x7f060016;
		public static final int facebookmessenger=0x7f06003b;
		public static final int finish=0x7f060047;
		public static final int flickr=0x7f060027;
		public static final int foursquare=0x7f060024;
		public static final int google_plus_client_inavailable=0x7f060005;
		public static final int googleplus=0x7f060023;
		public static final int hello_world=0x7f06005e;
		public static final int instagram=0x7f06002b;
		public static final int instagram_client_inavailable=0x7f060008;
		public static final int instapager_email_or_password_incorrect=0x7f06003a;
		public static final int instapager_login_html=0x7f060000;
		public static final int instapaper=0x7f060035;
		public static final int instapaper_email=0x7f060036;
		public static final int instapaper_login=0x7f060038;
		public static final int instapaper_logining=0x7f060039;
		public static final int instapaper_pwd=0x7f060037;
		public static final int kaixin=0x7f060019;
		public static final int kakaostory=0x7f060030;
		public static final int kakaostory_client_inavailable=0x7f06000c;
		public static final int kakaotalk=0x7f06002f;
		public static final int kakaotalk_client_inavailable=0x7f06000b;
		public static final int laiwang=0x7f06003d;
		public static final int laiwang_client_inavailable=0x7f06000f;
		public static final int laiwangmoments=0x7f06003e;
		public static final int line=0x7f060031;
		public static final int line_client_inavailable=0x7f06000a;
		public static final int linkedin=0x7f060022;
		public static final int list_friends=0x7f06004f;
		public static final int mingdao=0x7f06002e;
		public static final int mingdao_share_content=0x7f060042;
		public static final int multi_share=0x7f06004b;
		public static final int neteasemicroblog=0x7f06001e;
		public static final int pinterest=0x7f060026;
		public static final int pinterest_client_inavailable=0x7f060007;
		public static final int pocket=0x7f060034;
		/**
		 * The pull-to-refresh label strings fill 0x51 to 0x5b, but in a different order from their
		 * names. pull_to_refresh itself is 0x51, while the from_bottom labels are the highest of
		 * the group, 0x59 to 0x5b.
		 */
		public static final int pull_to_refresh=0x7f060051;
		public static final int pull_to_refresh_from_bottom_pull_label=0x7f060059;
		public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f06005b;
		public static final int pull_to_refresh_from_bottom_release_label=0x7f06005a;
		public static final int pull_to_refresh_pull_label=0x7f060056;
		public static final int pull_to_refresh_refreshing_label=0x7f060058;
		public static final int pull_to_refresh_release_label=0x7f060057;
		public static final int qq=0x7f060025;
		public static final int qq_client_inavailable=0x7f060006;
		public static final int qzone=0x7f060012;
		public static final int refreshing=0x7f060053;
		public static final int release_to_refresh=0x7f060052;
		public static final int renren=0x7f060018;
		public static final int select_a_friend=0x7f060055;
		public static final int select_one_plat_at_least=0x7f06004e;
		public static final int shake2share=0x7f060054;
		public static final int share=0x7f06004a;
		public static final int share_canceled=0x7f06004d;
		public static final int share_completed=0x7f06004c;
		public static final int share_failed=0x7f060050;
		public static final int share_to=0x7f060049;
		public static final int share_to_baidutieba=0x7f06003f;
		public static final int share_to_mingdao=0x7f060043;
		public static final int share_to_qq=0x7f060041;
		public static final int share_to_qzone=0x7f060040;
		public static final int share_to_qzone_default=0x7f060044;
		public static final int sharing=0x7f060048;
		public static final int shortmessage=0x7f06001b;
		public static final int sinaweibo=0x7f060010;
		public static final int sohumicroblog=0x7f06001c;
		public static final int sohusuishenkan=0x7f06001d;
		public static final int tencentweibo=0x7f060011;
		public static final int tumblr=0x7f060028;
		public static final int twitter=0x7f060017;
		public static final int use_login_button=0x7f060045;
		public static final int vkontakte=0x7f06002a;
		public static final int website=0x7f060002;
		public static final int wechat=0x7f060013;
		public static final int wechat_client_inavailable=0x7f060004;
		public static final int wechatfavorite=0x7f060015;
		public static final int wechatmoments=0x7f060014;
		public static final int weibo_oauth_regiseter=0x7f060001;
		public static final int weibo_upload_content=0x7f060003;
		public static final int whatsapp=0x7f060033;
		public static final int whatsapp_client_inavailable=0x7f06000d;
		public static final int yixin=0x7f06002c;
		public static final int yixin_client_inavailable=0x7f060009;
		public static final int yixinmoments=0x7f06002d;
		public static final int youdao=0x7f060020;
	}
	/**
	 * Style IDs have type byte 0x09. There are 11 entries, 0x00 to 0x0a, and they are listed by
	 * name, not by value. They are passed to setTheme, to Dialog constructors that take a theme,
	 * or to setAnimationStyle.
	 */
	public static final class Style {
		public static final int AppBaseTheme=0x7f090000;
		public static final int AppStartLoadTranslucent=0x7f090009;
		public static final int AppTheme=0x7f090001;
		public static final int CustomDialog=0x7f090003;
		public static final int CustomProgressDialog=0x7f090004;
		public static final int InputTextView=0x7f090008;
		public static final int MyDialog=0x7f090007;
		public static final int PopupAnimation=0x7f09000a;
		public static final int ProgressBar_Mini=0x7f090005;
		/**
		 * Translucent_NoTitle is 0x06 and AppStartLoadTranslucent is 0x09. These are distinct
		 * styles even though both names contain Translucent.
		 */
		public static final int Translucent_NoTitle=0x7f090006;
		public static final int Widget_GifMoviewView=0x7f090002;
	}
	/**
	 * Styleable pairs each int[] of Attr IDs with int fields that index into it. For each group,
	 * obtainStyledAttributes(attrs, R2.Styleable.X) returns a TypedArray whose slot i holds the
	 * attribute at X[i]. The getters are then called with X_attr indexes. Every index must point
	 * at the element holding that attribute's ID, or the getter returns another attribute's value.
	 */
	public static final class Styleable {
		/**
		 * The 19 PullToRefresh IDs, 0x7f010000 to 0x7f010012, appear in ascending order, which
		 * obtainStyledAttributes requires. Their count has to match the index fields below, which
		 * run from 0 to 18. An added attribute would need to go in at its sorted position, and
		 * every index after it would shift by one.
		 */
		public static final int[] PullToRefresh={
			0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
			0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
			0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
			0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
			0x7f010010, 0x7f010011, 0x7f010012
		};
		/**
		 * A worked lookup: index 16 selects element 0x7f010010, which is
		 * Attr.ptrAdapterViewBackground. So
		 * typedArray.getDrawable(PullToRefresh_ptrAdapterViewBackground) reads that attribute from
		 * the layout.
		 */
		public static final int PullToRefresh_ptrAdapterViewBackground=16;
		public static final int PullToRefresh_ptrAnimationStyle=12;
		public static final int PullToRefresh_ptrDrawable=6;
		/**
		 * 18 is the highest index, the last element of the 19-entry array, 0x7f010012, which is
		 * Attr.ptrDrawableBottom. Reading at index 19 or above would be past the end of the
		 * TypedArray.
		 */
		public static final int PullToRefresh_ptrDrawableBottom=18;
		public static final int PullToRefresh_ptrDrawableEnd=8;
		public static final int PullToRefresh_ptrDrawableStart=7;
		public static final int PullToRefresh_ptrDrawableTop=17;
		public static final int PullToRefresh_ptrHeaderBackground=1;
		public static final int PullToRefresh_ptrHeaderSubTextColor=3;
		public static final int PullToRefresh_ptrHeaderTextAppearance=10;
		public static final int PullToRefresh_ptrHeaderTextColor=2;
		public static final int PullToRefresh_ptrListViewExtrasEnabled=14;
		public static final int PullToRefresh_ptrMode=4;
		public static final int PullToRefresh_ptrOverScroll=9;
		/**
		 * Index 0 selects 0x7f010000, the lowest Attr ID, which is ptrRefreshableViewBackground.
		 */
		public static final int PullToRefresh_ptrRefreshableViewBackground=0;
		public static final int PullToRefresh_ptrRotateDrawableWhilePulling=15;
		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled=13;
		public static final int PullToRefresh_ptrShowIndicator=5;
		public static final int PullToRefresh_ptrSubHeaderTextAppearance=11;


		/**
		 * gifView lists Attr.src, Attr.delay and Attr.stop, 0x7f010013 to 0x7f010015, in ascending
		 * order. That puts them at indexes 0, 1 and 2, even though delay sorts first by name.
		 */
		public static final int[] gifView={
			0x7f010013, 0x7f010014, 0x7f010015
		};
		/**
		 * Index 1 selects 0x7f010014, which is Attr.delay.
		 */
		public static final int gifView_delay=1;
		/**
		 * Index 0 selects 0x7f010013, which is Attr.src. A custom view would typically read it
		 * with getResourceId(gifView_src, fallback), which returns the fallback when the layout
		 * omits the attribute.
		 */
		public static final int gifView_src=0;
		/**
		 * Index 2 selects 0x7f010015, which is Attr.stop and the last element of the three-entry
		 * array.
		 */
		public static final int gifView_stop=2;
	}
}
