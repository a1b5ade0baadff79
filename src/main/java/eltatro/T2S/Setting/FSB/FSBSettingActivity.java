/*
 * Settings screen for a service with a master switch, two matching modes (URL and text) and a
 * numeric text count. Every change is written to FsbSettings at once, and turning the master on or
 * off also sends an on or off broadcast. onCreate reads the saved state into the views before
 * attaching listeners, so that initial load writes nothing and broadcasts nothing. One shared
 * listener serves all three switches and keeps a single rule: the master can only stay on while at
 * least one mode is on.
 */
package eltatro.T2S.Setting.FSB;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import eltatro.T2S.R;

import unnamed.AccessibilityHelper;
import unnamed.FsbSettings;
import unnamed.BaseActivity2;

/**
 * 无障碍服务设置页面
 */
public class FSBSettingActivity extends BaseActivity2{

    /**
     * The two mode switches and the count field are only usable while the master switch is on;
     * updateSwitchStates enforces that.
     */
    SwitchCompat fsbSwitch, urlSwitch, textSwitch;
    View textLayout;
    EditText numberEdit;
    TextView stateText;
    FsbSettings settings;//设置

    //开关监听
    CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton view, boolean checked) {
            switch (view.getId()) {
                case R.id.fsb_switch://总开关
                    //发送广播通知服务状态改变
                    sendBroadcast(new Intent(checked ? "HE_SOFT.T2S.FSB_ON" : "HE_SOFT.T2S.FSB_OFF"));
                    //更新界面
                    updateSwitchStates(checked);
                    //更新设置
                    settings.setFsbEnabled(checked);
                    // Turning the master on while both modes are off switches both modes on;
                    // otherwise the check at the end of this method would turn the master straight
                    // back off.
                    if(checked){
                        //请求权限
                        AccessibilityHelper.applyAccessibility(FSBSettingActivity.this);
                        //两种匹配方式都未开启时
                        if(!textSwitch.isChecked()&&!urlSwitch.isChecked()){
                            //选中文字模式和URL模式
                            textSwitch.setChecked(true);
                            urlSwitch.setChecked(true);
                            // The nested pass for textSwitch already enabled the input; this call
                            // repeats it.
                            setInputEnabled(true);
                        }
                    }
                    break;
                case R.id.url_switch://URL匹配
                    //更新设置
                    settings.setUrlEnabled(checked);
                   break;
                case R.id.text_switch://文字匹配
                    //更新设置
                    settings.setTextEnabled(checked);
                    // The count field follows the text mode, since the count is only used by that
                    // mode.
                    setInputEnabled(checked);
                   break;
            }

            //两种匹配方式都关闭时关闭总开关
            if(!textSwitch.isChecked()&&!urlSwitch.isChecked()){
                sendBroadcast(new Intent("HE_SOFT.T2S.FSB_OFF"));
                //更新界面总开关
                updateSwitchStates(false);
                //更新设置
                settings.setFsbEnabled(false);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_fsb);
        // Must be created before any view state is read from it below.
        settings = new FsbSettings(this);
        //ToolBar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setToolbar(toolbar);

        //设置导航栏图标的点击事件
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //初始化view
        //主开关状态文字
        stateText = (TextView) findViewById(R.id.main_switch_state_tv);
        //总开关
        fsbSwitch = (SwitchCompat) findViewById(R.id.fsb_switch);
        //URL匹配
        urlSwitch = (SwitchCompat) findViewById(R.id.url_switch);
        //文字查找
        textSwitch = (SwitchCompat) findViewById(R.id.text_switch);
        //文字模式输入框
        numberEdit = (EditText) findViewById(R.id.text_number_et);
        //文字查找布局
        textLayout = findViewById(R.id.text_layout);

        //初始化开关状态
        //URL匹配是否开启
        boolean isUrlEnabled = settings.isUrlEnabled();
        // The switches are set here, before the listeners are attached further down, so these
        // calls save nothing and broadcast nothing.
        urlSwitch.setChecked(isUrlEnabled);
        //文字匹配是否开启
        boolean isTextEnabled = settings.isTextEnabled();
        textSwitch.setChecked(isTextEnabled);
        //文字输入框
        setInputEnabled(isTextEnabled);
        //文字数量
        numberEdit.setText(String.valueOf(settings.getTextNumber()));
        //总开关状态
        boolean isFsbEnabled = settings.isFsbEnabled();
        //是否开启总开关和界面文字
        updateSwitchStates(isFsbEnabled);

        fsbSwitch.setOnCheckedChangeListener(checkListener);
        urlSwitch.setOnCheckedChangeListener(checkListener);
        textSwitch.setOnCheckedChangeListener(checkListener);
        numberEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // An empty field is stored as 0, and any other text is parsed as a decimal
                    // int; for example, typing 12 stores 12.
                    if(s.length()!=0){
                        //修改配置
                        settings.setTextNumber(Integer.valueOf(s.toString()));
                    } else {
                        settings.setTextNumber(0);
                    }
                }
        });
        // On every open, the result is set to the launching intent with setChanged=true and result
        // code 0, whether or not anything was changed.
        Intent data=getIntent();
        data.putExtra("setChanged",true);
        setResult(0,data);
    }

    @Override
    public void onPause(){
        super.onPause();
    }

    //更新状态
    private void updateSwitchStates(boolean on) {
        fsbSwitch.setChecked(on);
        stateText.setText(getString(on ? R.string.com_ON : R.string.com_OFF));
        //本身为on时才可设置
        urlSwitch.setEnabled(on);
        textSwitch.setEnabled(on);
        //文字模式
        setInputEnabled(on);
    }

    /**
     * A disabled count row is dimmed to 60% opacity rather than hidden.
     */
    private void setInputEnabled(boolean on) {
        numberEdit.setEnabled(on);
        textLayout.setAlpha(on?1:0.6F);
    }
}
