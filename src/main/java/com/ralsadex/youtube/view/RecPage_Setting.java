/*
 * Hosts the settings screen as a container whose content is swapped. The inflated setting layout
 * supplies a title, a version label and an inner RelativeLayout. Each load method clears that
 * container and puts one panel, or the item list, into it. Each load method also stores a screen
 * code in the static currentSense (4 list, 5 account, 6 help, 7 sign, 8 sign info, 9 clear, 10
 * logout confirm, 11 policy). Every panel and the list adapter is constructed with this view.
 */
package com.ralsadex.youtube.view;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsadex.youtube.R;
import com.ralsadex.youtube.commom.DensityUtil;

public class RecPage_Setting  extends RelativeLayout{
	private Context context;
	private RelativeLayout relative;
	private TextView text;
	 private TextView version;
	public RecItemGroup recItemGroup4;
	public  ClearConfrim_Panel clearConfrim_Panel;
	public  Policy_Panel policy_Panel;
	public SignInfo_Panel signInfo_Panel;
	/**
	 * Static, so the screen code is shared by every instance and outlives any one of them;
	 * construction sets it to 4 through loadSetting.
	 */
	public static int currentSense = 0;
	public LogOutConfirm_Panel logout_Panel;
	/**
	 * Static like currentSense; holds the Account_Panel built by the latest loadAccount call, and
	 * stays null until that method runs.
	 */
	public static Account_Panel panel;
	public Welcome_Panel sign_Panel;
	public HelpPanelView helpPanelView;

	public RecPage_Setting(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}	
	
	public RecPage_Setting(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}
	
	public RecPage_Setting(Context context) {
		super(context);
		this.context = context;
		init();
	}
	/**
	 * Must run from each constructor before any load method, because it assigns text, version and
	 * relative, which every load method dereferences; it ends by showing the item list with no row
	 * focused.
	 */
	private void init() {
        LayoutInflater inflate = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
        // With a null root, the layout's own root layout attributes are not applied, and addView
        // gives the inflated tree default parameters instead.
        View view = inflate.inflate(R.layout.setting, null);
        addView(view);

        text = (TextView) view.findViewById(R.id.settingtext);
        version = (TextView) view.findViewById(R.id.versiontext);
        relative = (RelativeLayout) view.findViewById(R.id.settingrelative);
        relative.setClickable(true);
        relative.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.i("youtube","cilcidddd");
			}
		});
        // Every touch on the container puts focus on it in touch mode and is consumed by returning
        // true.
        relative.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.requestFocusFromTouch();
				Log.i("youtube",v.toString());
				return true;
			}
		});     
               // -1 skips the focus step, so no row starts focused.
               loadSetting(-1);
	}
	/**
	 * select is 1-based, so 2 focuses child index 1, the second row; any value other than -1 also
	 * focuses the container first. Each call builds a new group and adapter and resets the title
	 * and version label, which undoes the title set by loadHelp.
	 */
	public void loadSetting(int select) {
		currentSense = 4;
        recItemGroup4 = new RecItemGroup(context);
		recItemGroup4.setAdapter(new SettingItemAdapter(context, this));
        LayoutParams tvParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvParams.addRule(CENTER_IN_PARENT);
        // The left margin comes from 300 through DensityUtil, and every panel below uses the same
        // margin.
        tvParams.setMargins(DensityUtil.px2dip(context, 300), 0, 0, 0);
        recItemGroup4.setLayoutParams(tvParams);
        recItemGroup4.setClickable(false);

        // Drops whatever was shown before, so the container holds only one child.
        relative.removeAllViews();
		relative.addView(recItemGroup4);
        if(select != -1){
            relative.requestFocus();
            recItemGroup4.getChildAt(select-1).requestFocus();        	
        }
		String setingTitle = context.getResources().getString(R.string.settings_title);
		text.setText(setingTitle);
		 PackageManager pm = context.getPackageManager();
		 // If the package lookup throws, the stack trace is printed and the version label keeps
		 // its earlier text.
		 try {
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			if (pi != null) {
			    version.setText("version : "+pi.versionName);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Unlike loadAccount and loadSignInfo, this method also replaces the container's own layout
	 * params with MATCH_PARENT both ways; loadSetting never restores them, so the change carries
	 * over to later screens.
	 */
	public void loadSign() {
		currentSense = 7;
		// Focus is requested both normally and in touch mode before the swap.
		relative.requestFocus();
		relative.requestFocusFromTouch();
		relative.removeAllViews();
		sign_Panel = new Welcome_Panel(context, this);
		relative.addView(sign_Panel);
        LayoutParams pParam = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pParam.addRule(CENTER_IN_PARENT);
        pParam.setMargins(DensityUtil.px2dip(context, 300), 0, 0, 0);
        sign_Panel.setLayoutParams(pParam); 
        LayoutParams param = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        relative.setLayoutParams(param); 
	}
	public void loadSignInfo() {
		currentSense = 8;
		relative.requestFocus();
		relative.removeAllViews();
		signInfo_Panel = new SignInfo_Panel(context, this);
		relative.addView(signInfo_Panel);
        LayoutParams pParam = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pParam.addRule(CENTER_IN_PARENT);
        pParam.setMargins(DensityUtil.px2dip(context, 300), 0, 0, 0);
        signInfo_Panel.setLayoutParams(pParam); 
	}

	/**
	 * each is passed unchanged to the new Account_Panel; the result is also stored in the static
	 * panel field, so it can be reached without this instance.
	 */
	public void loadAccount(boolean each) {
		currentSense = 5;
		relative.requestFocus();
		relative.requestFocusFromTouch();
		relative.removeAllViews();
		panel = new Account_Panel(context, this, each);
		relative.addView(panel);
        LayoutParams pParam = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pParam.addRule(CENTER_IN_PARENT);
        pParam.setMargins(DensityUtil.px2dip(context, 300), 0, 0, 0);
        panel.setLayoutParams(pParam);
	}

	/**
	 * name goes to the confirmation panel unchanged; like loadSign, this method also stretches the
	 * container to MATCH_PARENT.
	 */
	public void loadSignConfirm(String name) {
        currentSense = 10;
		relative.requestFocus();
		relative.removeAllViews();
		logout_Panel = new LogOutConfirm_Panel(context, this, name);
		relative.addView(logout_Panel);
        LayoutParams pParam = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pParam.addRule(CENTER_IN_PARENT);
        pParam.setMargins(DensityUtil.px2dip(context, 300), 0, 0, 0);
        logout_Panel.setLayoutParams(pParam);
        LayoutParams param = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        relative.setLayoutParams(param); 
	}
	/**
	 * The only panel screen that changes the title, using the second setting item's string. It is
	 * also the only one that adds its panel without layout params, so the panel gets the
	 * container's defaults.
	 */
	public void loadHelp()
	{
		currentSense = 6;
		relative.requestFocus();
		relative.requestFocusFromTouch();
		relative.removeAllViews();	
		String valuess = context.getResources().getString(R.string.setting_item2);
		text.setText(valuess);
		helpPanelView = new HelpPanelView(context,this);
		relative.addView(helpPanelView);
	}

	/**
	 * Same steps as loadSignConfirm: screen code 9, focus, swap, shared left margin, then the
	 * container is stretched to MATCH_PARENT.
	 */
	public void loadClear() {
		currentSense = 9;
		relative.requestFocus();
		relative.removeAllViews();	
		clearConfrim_Panel = new ClearConfrim_Panel(context, this);
		relative.addView(clearConfrim_Panel);
        LayoutParams pParam = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pParam.addRule(CENTER_IN_PARENT);
        pParam.setMargins(DensityUtil.px2dip(context, 300), 0, 0, 0);
        clearConfrim_Panel.setLayoutParams(pParam);
        LayoutParams param = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        relative.setLayoutParams(param);  

	}

	/**
	 * Same pattern as loadClear, but with screen code 11 and the policy panel.
	 */
	public void loadPolicy() {
		currentSense = 11;
		relative.requestFocus();
		relative.removeAllViews();
		policy_Panel = new Policy_Panel(context, this);
		relative.addView(policy_Panel);
        LayoutParams pParam = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pParam.addRule(CENTER_IN_PARENT);
        pParam.setMargins(DensityUtil.px2dip(context, 300), 0, 0, 0);
        policy_Panel.setLayoutParams(pParam);
        LayoutParams param = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        relative.setLayoutParams(param);       
	}

}
