/*
 * Runs a one-screen calculator and decides at launch which ads it shows. onCreate increments the
 * launch counters stored in AppPreferences. It then picks an ad tier from the launch counts, the
 * rate flag and the purchase flag. All_Buttons_Code wires the keypad: each key passes the main
 * display's text through a MethodsPool helper and writes the result back. The eq_check field,
 * shared by every handler, marks that the main display holds a computed result. The lifecycle
 * methods pause, resume and destroy whichever banner view was loaded, and the Clear key drives the
 * interstitial schedule in the second tier.
 */
package org.example.CalculatorSimple;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.material.snackbar.Snackbar;

import org.example.CalculatorSimple.AlartDialog.DialogMyData;

/**
 * The activity registers itself as the listener for both display animations, so it implements
 * AnimationListener even though every callback is empty.
 */
@SuppressLint("ShowToast")
public class MainActivity extends AppCompatActivity implements Animation.AnimationListener {

    /**
     * Total launch count read from AppPreferences in onCreate. It is only compared against
     * thresholds and never changed here.
     */
    private int mlaunchCount = 0;
    /**
     * Launch count kept since the rate flag was cleared. AppPreferences increments it only on
     * launches where RateBool is false.
     */
    private int afterRateAppLaunchCount = 0;
    /**
     * Rate flag read from AppPreferences. True selects the thresholds on mlaunchCount (16 to 25,
     * then above 25). False selects the thresholds on afterRateAppLaunchCount (6 to 15, then above
     * 15).
     */
    private boolean RateBool = true;
    /**
     * Set only in the banner-plus-interstitial tier. The Clear key checks it before counting
     * presses toward an interstitial.
     */
    private boolean fullScreenAdsMode=false;
    /**
     * Number of Clear presses counted by showFullScreenAds during the life of this activity
     * instance. It is not persisted.
     */
    private int fullScreenAdCount = 0;

    /**
     * Only one of these two banner views is looked up, the one matching the orientation at load
     * time. The other stays null, so every later use checks for null.
     */
    private PublisherAdView below_adView;
    private PublisherAdView left_adView;
    /**
     * Current interstitial. reloadInterstitial replaces it, and cleanInterstitialAd sets it to
     * null.
     */
    private InterstitialAd mInterstitialAd;
    Animation in_main;
    Animation in_ex;
    /**
     * True after Equal has put a result on the main display. Digit, operator, Clear, arrow and dot
     * keys use it to move that result to the "Ans = " line first, then reset it.
     */
    boolean eq_check=false;
    boolean myIsPremium=false;
    LinearLayout Banner_Ads_back;
    RelativeLayout Left_Banner_Ads_back;
    LinearLayout Left_Banner_Ads_back_Space;
    private View rootLayout;
    /**
     * Static, so it is shared by every instance of this activity. onCreate resets it to false,
     * setPremiumStateFirst sets it, and onResume reads it to decide whether to run
     * freemiumSuccessfulAlert.
     */
    static boolean firstPremiumState;

    @TargetApi(Build.VERSION_CODES.N)
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call, or every lookup below returns null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Banner_Ads_back = findViewById(R.id.below_Banner_Ads_back);
        Left_Banner_Ads_back = findViewById(R.id.Left_banner_Ads_back);
        Left_Banner_Ads_back_Space = findViewById(R.id.Left_Banner_Ads_back_Space);
        rootLayout = findViewById(R.id.cLayout);

        // Clears any premium notice left over from an earlier instance, because the static field
        // outlives the activity.
        firstPremiumState = false;
        // The counter is incremented before it is read, so the first launch reads a count that
        // already includes itself.
        AppPreferences.getInstance(getApplicationContext()).incrementLaunchCount();
        mlaunchCount = AppPreferences.getInstance(getApplicationContext()).getLaunchCount(); // Application launch
        RateBool = AppPreferences.getInstance(getApplicationContext()).getAppRate(); // Rate the app


        if (!RateBool){
            AppPreferences.getInstance(getApplicationContext()).incrementAfterRateAppLaunchCount();  // counted only while the rate flag is cleared
        }
        // This value is read on every launch, but it only grows while the rate flag is cleared.
        afterRateAppLaunchCount = AppPreferences.getInstance(getApplicationContext()).getLaunchCountAfterRate();

        myIsPremium = AppPreferences.getInstance(getApplicationContext()).getAppPurchase();
        if (myIsPremium){
            AppPreferences.getInstance(getApplicationContext()).incrementAfterPremiumLaunchCount();  // counted only for premium users
        }

        // Orientation is read once here and used to choose between the portrait container below
        // the keypad and the landscape container at the side.
        int orientation = this.getResources().getConfiguration().orientation;

        //当myIsPremium为false且（RateBool为false且afterRateAppLaunchCount大于5不大于15
        //                      或者RateBool为true且mlaunchCount大于15不大于25）时只显示横幅广告
        if (!myIsPremium && ((!RateBool && (afterRateAppLaunchCount > 5 && afterRateAppLaunchCount <= 15)) || (RateBool && (mlaunchCount > 15 && mlaunchCount <= 25)))) {
            // First tier, banners only. Example: RateBool true and mlaunchCount 20, which is
            // inside 16 to 25, lands here. Only the container for the current orientation is made
            // visible, and the method returns early so the tiers below are skipped.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                Banner_Ads_back.setVisibility(View.VISIBLE);
            } else {
                Left_Banner_Ads_back.setVisibility(View.VISIBLE);
                Left_Banner_Ads_back_Space.setVisibility(View.VISIBLE);
            }
            bannerAds();
            // The keypad must still be wired on this early-return path, because the final
            // All_Buttons_Code call below is never reached.
            All_Buttons_Code();
            return;
        }
        //当myIsPremium为false且（RateBool为false且afterRateAppLaunchCount大于15
        //                      或者RateBool为true且mlaunchCount大于25）时显示横幅广告和插页式广告
        if (!myIsPremium && (!RateBool && (afterRateAppLaunchCount > 15)||(RateBool && mlaunchCount > 25))){
            // Second tier. Because && binds tighter than ||, the test reads (rate cleared and
            // count above 15) or (rate set and count above 25). Example: RateBool true and
            // mlaunchCount 26 gives banners plus interstitials. Users who are not premium and sit
            // below every threshold match neither tier and see no ad load, with container
            // visibility left as the layout defines it.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                Banner_Ads_back.setVisibility(View.VISIBLE);
            } else {
                Left_Banner_Ads_back.setVisibility(View.VISIBLE);
                Left_Banner_Ads_back_Space.setVisibility(View.VISIBLE);
            }
            fullScreenAdsMode = true;
            bannerAds();
            // A new interstitial is created and its load started at launch, so one may already be
            // ready by the time the Clear schedule asks for it.
            mInterstitialAd = newInterstitialAd();
            loadInterstitial();
        }else if (myIsPremium){ // get into the application with Premium
            // Premium users get no ads. The clean-up calls run even though nothing was loaded yet
            // in this instance, and they are null-checked.
            fullScreenAdsMode = false;
            cleanInterstitialAd();
            cleanBannerAds();
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                Banner_Ads_back.setVisibility(View.GONE);
            }else {
                Left_Banner_Ads_back.setVisibility(View.GONE);
                Left_Banner_Ads_back_Space.setVisibility(View.GONE);
            }
        }
        // Runs for every path except the first tier, which wires the keypad itself before
        // returning.
        All_Buttons_Code();

    }

    /**
     * Wires the keypad to the two displays. The main display holds the expression being edited;
     * the small display holds "Ans = " plus the previous result or the corrected expression. Each
     * handler rewrites the main text from a MethodsPool helper, then scrolls both displays to
     * their right end so the newest characters stay visible.
     */
    private void All_Buttons_Code() {
        final Button button_0 = findViewById(R.id.digit0);
        final Button button_1 = findViewById(R.id.digit1);
        final Button button_2 = findViewById(R.id.digit2);
        final Button button_3 = findViewById(R.id.digit3);
        final Button button_4 = findViewById(R.id.digit4);
        final Button button_5 = findViewById(R.id.digit5);
        final Button button_6 = findViewById(R.id.digit6);
        final Button button_7 = findViewById(R.id.digit7);
        final Button button_8 = findViewById(R.id.digit8);
        final Button button_9 = findViewById(R.id.digit9);

        final Button button_plus = findViewById(R.id.plus);
        final Button button_minus = findViewById(R.id.minus);
        final Button button_mul = findViewById(R.id.mul);
        final Button button_div = findViewById(R.id.div);
        final Button button_arrow = findViewById(R.id.arrow);
        final Button button_percentage = findViewById(R.id.percentage);
        final Button button_clear = findViewById(R.id.Clear);

        final Button button_dot = findViewById(R.id.dot);
        final Button button_equal = findViewById(R.id.equal);
        final TextView Mn_Screen = findViewById(R.id.display);  // 大屏幕
        final TextView Exp_Screen = findViewById(R.id.ex_display);  // 小屏幕
        final HorizontalScrollView Mn_Scroll = findViewById(R.id.main_ScrollView);  //大屏幕滚动视图
        final HorizontalScrollView Ex_Scroll = findViewById(R.id.ex_ScrollView);  //小屏幕滚动视图

        // Both displays are reset every time the keypad is wired, so any text restored with the
        // views is overwritten.
        Exp_Screen.setText("Ans = 0");
        Mn_Screen.setText("0");
        // The two animations are loaded once and reused by every key. Restarting them replays the
        // slide-in on both displays.
        in_main = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.in_main);
        in_ex = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.in_ex);
        in_main.setAnimationListener(this);
        in_ex.setAnimationListener(this);
        button_0.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                // After a result, a digit starts a new number: the result moves to the "Ans = "
                // line and the main display is replaced by the digit. Example: result 12 then key
                // 0 gives a small display of "Ans = 12" and a main display of "0".
                if(eq_check){
                    Exp_Screen.setText("Ans = "+ Mn_Screen.getText().toString());
                    Mn_Screen.setText("");
                    Mn_Screen.append("0");
                    eq_check = false;
                    Mn_Screen.startAnimation(in_main);
                    Exp_Screen.startAnimation(in_ex);
                }
                else
                {
                    // While editing, the current text goes through Expr_Check and the digit is
                    // appended to whatever it returns. The other digit keys repeat this pattern
                    // with their own digit.
                    Mn_Screen.setText(MethodsPool.Expr_Check(Mn_Screen.getText().toString()).concat("0"));
                }
                // Both views are scrolled on every press, so long expressions keep their right end
                // in view.
                Mn_Scroll.fullScroll(View.FOCUS_RIGHT);
                Ex_Scroll.fullScroll(View.FOCUS_RIGHT);
            }
        });         //Button0 end
        button_1.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                if(eq_check){
                    Exp_Screen.setText("Ans = "+ Mn_Screen.getText().toString());
                    Mn_Screen.setText("");
                    Mn_Screen.append("1");
                    eq_check = false;
                    Mn_Screen.startAnimation(in_main);
                    Exp_Screen.startAnimation(in_ex);
                }
                else
                {
                    Mn_Screen.setText(MethodsPool.Expr_Check(Mn_Screen.getText().toString()).concat("1"));
                }
                Mn_Scroll.fullScroll(View.FOCUS_RIGHT);
                Ex_Scroll.fullScroll(View.FOCUS_RIGHT);
            }
        });         //Button1 end
        button_2.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                if(eq_check){
                    Exp_Screen.setText("Ans = "+ Mn_Screen.getText().toString());
                    Mn_Screen.setText("");
                    Mn_Screen.append("2");
                    eq_check = false;
                    Mn_Screen.startAnimation(in_main);
                    Exp_Screen.startAnimation(in_ex);
                }
                else
                {
                    Mn_Screen.setText(MethodsPool.Expr_Check(Mn_Screen.getText().toString()).concat("2"));
                }

                Mn_Scroll.fullScroll(View.FOCUS_RIGHT);
                Ex_Scroll.fullScroll(View.FOCUS_RIGHT);
            }
        });         //Button2 end
        button_3.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                if (eq_check) {
                    Exp_Screen.setText("Ans = " + Mn_Screen.getText().toString());
                    Mn_Screen.setText("");
                    Mn_Screen.append("3");
                    eq_check = false;
                    Mn_Screen.startAnimation(in_main);
                    Exp_Screen.startAnimation(in_ex);
                } else {
                    Mn_Screen.setText(MethodsPool.Expr_Check(Mn_Screen.getText().toString()).concat("3"));
                }

                Mn_Scroll.fullScroll(View.FOCUS_RIGHT);
                Ex_Scroll.fullScroll(View.FOCUS_RIGHT);

            }
        });         //Button3 end
        button_4.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                if(eq_check){
                    Exp_Screen.setText("Ans = "+ Mn_Screen.getText().toString());
                    Mn_Screen.setText("");
                    Mn_Screen.append("4");
                    eq_check = false;
                    Mn_Screen.startAnimation(in_main);
                    Exp_Screen.startAnimation(in_ex);
                }
                else
                {
                    Mn_Screen.setText(MethodsPool.Expr_Check(Mn_Screen.getText().toString()).concat("4"));
                }
                Mn_Scroll.fullScroll(View.FOCUS_RIGHT);
                Ex_Scroll.fullScroll(View.FOCUS_RIGHT);


            }
        });         //Button4 end
        button_5.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                if(eq_check){
                    Exp_Screen.setText("Ans = "+ Mn_Screen.getText().toString());
                    Mn_Screen.setText("");
                    Mn_Screen.append("5");
                    eq_check = false;
                    Mn_Screen.startAnimation(in_main);
                    Exp_Screen.startAnimation(in_ex);
                }
                else
                {
                    Mn_Screen.setText(MethodsPool.Expr_Check(Mn_Screen.getText().toString()).concat("5"));
                }
                Mn_Scroll.fullScroll(View.FOCUS_RIGHT);
                Ex_Scroll.fullScroll(View.FOCUS_RIGHT);

            }
        });        //Button5 end
        button_6.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                if(eq_check){
                    Exp_Screen.setText("Ans = "+ Mn_Screen.getText().toString());
                    Mn_Screen.setText("");
                    Mn_Screen.append("6");
                    eq_check = false;
                    Mn_Screen.startAnimation(in_main);
                    Exp_Screen.startAnimation(in_ex);
                }
                else
                {
                    Mn_Screen.setText(MethodsPool.Expr_Check(Mn_Screen.getText().toString()).concat("6"));
                }
                Mn_Scroll.fullScroll(View.FOCUS_RIGHT);
                Ex_Scroll.fullScroll(View.FOCUS_RIGHT);


            }
        });        //Button6 end
        button_7.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                if(eq_check){
                    Exp_Screen.setText("Ans = "+ Mn_Screen.getText().toString());
                    Mn_Screen.setText("");
                    Mn_Screen.append("7");
                    eq_check = false;
                    Mn_Screen.startAnimation(in_main);
                    Exp_Screen.startAnimation(in_ex);
                }
                else
                {
                    Mn_Screen.setText(MethodsPool.Expr_Check(Mn_Screen.getText().toString()).concat("7"));
                }
                Mn_Scroll.fullScroll(View.FOCUS_RIGHT);
                Ex_Scroll.fullScroll(View.FOCUS_RIGHT);

            }
        });         //Button7 end
        button_8.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                if(eq_check){
                    Exp_Screen.setText("Ans = "+ Mn_Screen.getText().toString());
                    Mn_Screen.setText("");
                    Mn_Screen.append("8");
                    eq_check = false;
                    Mn_Screen.startAnimation(in_main);
                    Exp_Screen.startAnimation(in_ex);
                }
                else
                {
                    Mn_Screen.setText(MethodsPool.Expr_Check(Mn_Screen.getText().toString()).concat("8"));
                }
                Mn_Scroll.fullScroll(View.FOCUS_RIGHT);
                Ex_Scroll.fullScroll(View.FOCUS_RIGHT);


            }
        });         //Button8 end
        button_9.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                if(eq_check){
                    Exp_Screen.setText("Ans = "+ Mn_Screen.getText().toString());
                    Mn_Screen.setText("");
                    Mn_Screen.append("9");
                    eq_check = false;
                    Mn_Screen.startAnimation(in_main);
                    Exp_Screen.startAnimation(in_ex);
                }
                else
                {
                    Mn_Screen.setText(MethodsPool.Expr_Check(Mn_Screen.getText().toString()).concat("9"));
                }
                Mn_Scroll.fullScroll(View.FOCUS_RIGHT);
                Ex_Scroll.fullScroll(View.FOCUS_RIGHT);

            }
        });         //Button9 end

        button_div.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                // After a result, an operator keeps the result as its left operand. The result is
                // copied to the "Ans = " line and the sign is appended to it. Example: result 12
                // then ÷ gives a main display of "12÷". The ×, -, + and % keys behave the same
                // way.
                if(eq_check){
                    Exp_Screen.setText("Ans = "+ Mn_Screen.getText().toString());
                    Mn_Screen.append("÷");
                    eq_check = false;
                    Mn_Screen.startAnimation(in_main);
                    Exp_Screen.startAnimation(in_ex);
                }
                else
                {
                    // While editing, DividCode receives the whole text and returns the full
                    // replacement, so any handling of a trailing operator is left to it. MultCode,
                    // SubtCode, addCode and Percent are used the same way by the keys below.
                    Mn_Screen.setText(MethodsPool.DividCode(Mn_Screen.getText().toString()));
                }
                Mn_Scroll.fullScroll(View.FOCUS_RIGHT);
                Ex_Scroll.fullScroll(View.FOCUS_RIGHT);

            }
        });       //Button DIVISION end
        button_mul.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                if(eq_check){
                    Exp_Screen.setText("Ans = "+ Mn_Screen.getText().toString());
                    Mn_Screen.append("×");
                    eq_check = false;
                    Mn_Screen.startAnimation(in_main);
                    Exp_Screen.startAnimation(in_ex);
                }
                else
                {
                    Mn_Screen.setText(MethodsPool.MultCode(Mn_Screen.getText().toString()));
                }
                Mn_Scroll.fullScroll(View.FOCUS_RIGHT);
                Ex_Scroll.fullScroll(View.FOCUS_RIGHT);

            }
        });         //Button MULTIPLICATION end
        button_minus.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                if(eq_check){
                    Exp_Screen.setText("Ans = "+ Mn_Screen.getText().toString());
                    Mn_Screen.append("-");
                    eq_check = false;
                    Mn_Screen.startAnimation(in_main);
                    Exp_Screen.startAnimation(in_ex);
                }
                else
                {
                    Mn_Screen.setText(MethodsPool.SubtCode(Mn_Screen.getText().toString()));
                }
                Mn_Scroll.fullScroll(View.FOCUS_RIGHT);
                Ex_Scroll.fullScroll(View.FOCUS_RIGHT);

            }
        });        //Button SUBTRACTION end
        button_plus.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                if(eq_check){
                    Exp_Screen.setText("Ans = "+ Mn_Screen.getText().toString());
                    Mn_Screen.append("+");
                    eq_check = false;
                    Mn_Screen.startAnimation(in_main);
                    Exp_Screen.startAnimation(in_ex);
                }
                else
                {
                    Mn_Screen.setText(MethodsPool.addCode(Mn_Screen.getText().toString()));
                }
                Mn_Scroll.fullScroll(View.FOCUS_RIGHT);
                Ex_Scroll.fullScroll(View.FOCUS_RIGHT);

            }
        });           //Button ADDITION end
        button_percentage.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                if(eq_check){
                    Exp_Screen.setText("Ans = "+ Mn_Screen.getText().toString());
                    Mn_Screen.append("%");
                    eq_check = false;
                    Mn_Screen.startAnimation(in_main);
                    Exp_Screen.startAnimation(in_ex);
                }
                else
                {
                    Mn_Screen.setText(MethodsPool.Percent(Mn_Screen.getText().toString()));
                }
                Mn_Scroll.fullScroll(View.FOCUS_RIGHT);
                Ex_Scroll.fullScroll(View.FOCUS_RIGHT);

            }
        });           //Button PERCENTAGE end
        button_clear.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {


                // After a result, Clear keeps that result on the "Ans = " line, then resets the
                // main display to "0". Otherwise only the main display is reset.
                if(eq_check){
                    Exp_Screen.setText("Ans = "+ Mn_Screen.getText().toString());
                    Mn_Screen.setText("0");
                    eq_check = false;
                    Mn_Screen.startAnimation(in_main);
                    Exp_Screen.startAnimation(in_ex);
                }
                else
                {
                    Mn_Screen.setText("0");
                }
                // Only the second ad tier sets fullScreenAdsMode. showFullScreenAds then counts
                // this press and may show an interstitial.
                if (fullScreenAdsMode){
                    showFullScreenAds();
                }
                Mn_Scroll.fullScroll(View.FOCUS_RIGHT);
                Ex_Scroll.fullScroll(View.FOCUS_RIGHT);
            }

        });            //Button CLEAR end
        // The arrow key's label is chosen by platform level: arrow2 on Android N and above, arrow1
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            button_arrow.setText(getString(R.string.arrow2));
        } else {
            button_arrow.setText(getString(R.string.arrow1));
        }
        button_arrow.setOnClickListener(new View.OnClickListener(){
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                if (eq_check) {
                    Exp_Screen.setText("Ans = " + Mn_Screen.getText().toString());
                    // The "Ans = " line is filled from the main text before ArrowCode rewrites it,
                    // so it still shows the whole result.
                    Mn_Screen.setText(MethodsPool.ArrowCode(Mn_Screen.getText().toString()));
                    eq_check = false;

                    Mn_Screen.startAnimation(in_main);
                    Exp_Screen.startAnimation(in_ex);
                } else {

                    Mn_Screen.setText(MethodsPool.ArrowCode(Mn_Screen.getText().toString()));
                }
                Mn_Scroll.fullScroll(View.FOCUS_RIGHT);
                Ex_Scroll.fullScroll(View.FOCUS_RIGHT);
            }
        });        //Button ARROW end
        button_dot.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                if (eq_check) {
                    Exp_Screen.setText("Ans = " + Mn_Screen.getText().toString());
                    // Unlike the other keys, dot appends the string DotCode returns for the
                    // current text instead of replacing the text. Whatever it returns is added as
                    // is.
                    Mn_Screen.append(MethodsPool.DotCode(Mn_Screen.getText().toString()));
                    eq_check = false;
                    Mn_Screen.startAnimation(in_main);
                    Exp_Screen.startAnimation(in_ex);
                } else {

                    Mn_Screen.append(MethodsPool.DotCode(Mn_Screen.getText().toString()));
                }
                Mn_Scroll.fullScroll(View.FOCUS_RIGHT);
                Ex_Scroll.fullScroll(View.FOCUS_RIGHT);
            }
        });             //Button DOT end
        button_equal.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                // The first press evaluates. The small display shows CorrectExpr of the typed
                // text, the main display shows EqualCode's result, and eq_check is set. Both
                // helpers receive the same original string.
                if (!eq_check) {
                    String expression = Mn_Screen.getText().toString();
                    String expressionText = MethodsPool.CorrectExpr(expression);
                    Exp_Screen.setText(expressionText);
                    String result = MethodsPool.EqualCode(expression);
                    Mn_Screen.setText(result);
                    eq_check = true;
                } else {
                    // A second press in a row changes neither display. It only clears eq_check, so
                    // the next digit is passed through Expr_Check and appended to the shown result
                    // instead of starting a new number.
                    eq_check = false;
                }

                Mn_Scroll.fullScroll(View.FOCUS_RIGHT);
                Ex_Scroll.fullScroll(View.FOCUS_RIGHT);
                // The animations run on every Equal press, including the second press that leaves
                // the text unchanged.
                Mn_Screen.startAnimation(in_main);
                Exp_Screen.startAnimation(in_ex);
            }
        });        //Button EQUAL end

    }   //AllButtonFunc_Code

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }
    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly. It always opens the exit dialog, and that
        // dialog decides what happens next.
        showMyAlertDialog();
    }   // END 	onBackPressed()

    private void showMyAlertDialog(){

        DialogMyData dialog = new DialogMyData();
        // The dialog is not cancelable, so Back or a tap outside it does not dismiss it; the user
        // has to pick one of its actions.
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "DIALOG_FRAGMENT");
    }   // END showMyAlertDialog()

    /**
     * Sets the shared static flag that onResume checks. The purchase flow can call this before the
     * activity comes back to the foreground.
     */
    public void setPremiumStateFirst(Boolean myBool) {
        firstPremiumState = myBool;
    }

    /**
     * Switches the running activity to premium. It destroys any loaded banners, drops the
     * interstitial, hides the ad containers for the current orientation, rereads the purchase flag
     * from AppPreferences, and shows the thank-you text as both a Toast and a Snackbar.
     */
    public void freemiumSuccessfulAlert() {
            cleanBannerAds();
            cleanInterstitialAd();
        // Only the containers for the current orientation are hidden, matching the way onCreate
        // made only those visible.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Banner_Ads_back.setVisibility(View.GONE);
        }else {
            Left_Banner_Ads_back.setVisibility(View.GONE);
            Left_Banner_Ads_back_Space.setVisibility(View.GONE);
        }
        myIsPremium = AppPreferences.getInstance(getApplicationContext()).getAppPurchase();
        Toast.makeText(MainActivity.this, getString(R.string.thank_you_for_upgrading_to_premium), Toast.LENGTH_SHORT).show();
        Snackbar.make(rootLayout, getString(R.string.thank_you_for_upgrading_to_premium), Snackbar.LENGTH_LONG).setAction("Action", null).show();
    }

    /**
     * Creates a new interstitial ad and sets up ad listeners.
     * 创建一个新的插页式广告并设置广告侦听器。
     */
    private InterstitialAd newInterstitialAd() {
        // The ad unit id comes from string resources. Each call builds a separate ad object, so
        // the previous one is simply replaced when the caller assigns the result.
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Once an ad is closed it cannot be shown again, so a fresh one is created and
                // loaded right away for the next turn.
                reloadInterstitial();
            }
        });
        return interstitialAd;
    }

    /**
     * Shows the interstitial ad if it is loaded. Otherwise it loads a new one.
     */
    private void showInterstitial() {
        // The null check covers premium users and the time after cleanInterstitialAd. When the ad
        // exists but is still loading, it is replaced by a new request rather than waited on.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            reloadInterstitial();
        }
    }

    /**
     * Loads an interstitial ad.
     */
    private void loadInterstitial() {
        // Precondition: mInterstitialAd must be set, because this calls loadAd on it without a
        // null check. Every call site assigns it from newInterstitialAd first.
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Replaces the interstitial ad with a newly created one and loads it.
     */
    private void reloadInterstitial() {
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();
    }

    /**
     * Each Clear press in the second tier adds one to the count. An interstitial is attempted only
     * in portrait, and only on even counts below 11, that is presses 2, 4, 6, 8 and 10, so there
     * are at most five attempts per activity instance. Presses made in landscape are still
     * counted.
     */
    private void showFullScreenAds() {
        fullScreenAdCount++;
        int orientation = this.getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if ((fullScreenAdCount % 2 == 0) && (fullScreenAdCount < 11)) {
                showInterstitial();
            }
        }
    }

    /*
     Loads a smart banner below the keypad in portrait and at the side in landscape.
     */
    private void bannerAds() {
        // Only the view for the current orientation is looked up and loaded. After this, the field
        // for the other orientation stays null.
        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            below_adView = findViewById(R.id.below_Banner_adView);
            // A separate request object is built for each load, and the smart banner size is set
            // before loadAd.
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                    .build();

            below_adView.setAdSizes(AdSize.SMART_BANNER);
            below_adView.loadAd(adRequest);
        } else {
            left_adView = findViewById(R.id.Left_Banner_adView);
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                    .build();
            left_adView.setAdSizes(AdSize.SMART_BANNER);
            left_adView.loadAd(adRequest);
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    private void showBannerAds() {

        // Resumes the banner matching the current orientation. A view that was never loaded is
        // null and is skipped, so this is harmless for premium users and when no tier applied.
        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (left_adView != null) {
                left_adView.resume();
            }
        } else {
            if (below_adView != null) {
                below_adView.resume();
            }
        }
    } //End showBannerAds()

    /**
     * Clean up intertitialADs.
     * 清理插页式广告
     */
    private void cleanInterstitialAd() {
        // This only drops the reference. The listener set in newInterstitialAd can still call
        // reloadInterstitial later and assign a new ad.
        if (mInterstitialAd != null) {
            mInterstitialAd = null;
        }
    }

    private void cleanBannerAds() {
        // Both views are checked, since either may have been loaded depending on the orientation
        // at launch.
        if (below_adView != null) {
            below_adView.destroy();
        }
        if (left_adView != null) {
            left_adView.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate.
        showBannerAds();
        // The premium notice runs on every resume while the static flag is true.
        if (firstPremiumState) {
            freemiumSuccessfulAlert();
        }

    }

    @Override
    protected void onPause() {
        // Pauses only the banner matching the current orientation, the counterpart of
        // showBannerAds. super.onPause runs after the ad is paused.
        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (left_adView != null) {
                left_adView.pause();
            }
        } else {
            if (below_adView != null) {
                below_adView.pause();
            }
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The base class is destroyed first, and then the ad references are released and any
        // loaded banners destroyed.
        super.onDestroy();
        cleanInterstitialAd();
        cleanBannerAds();
    }




}
