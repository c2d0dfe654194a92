/*
 * Builds an in-app browser panel from the pkwebview layout. A spinning image shows while the URL
 * loads and disappears once progress reaches 90. Links open inside the same WebView, and the back
 * button steps back through its history. The caller sets the close action and embeds getView().
 * The Context must be an Activity.
 */
package com.melvono.game001.control;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;

import com.yxgc.xjlm.R;

public class PKWebView {

    private Context mContext;
    private View mView;
    private WebView mWebView;
    private ImageView mLoadingImage;
    private Button mBackButton;
    private Button mCloseButton;    
    
    public PKWebView(Context context, String url) {

        this.mContext = context;
        this.mView = ((Activity)context).getLayoutInflater().inflate(R.layout.pkwebview, null);
        this.mWebView = this.mView.findViewById(R.id.webView1);
        this.mBackButton = this.mView.findViewById(R.id.button_back);
        this.mCloseButton = this.mView.findViewById(R.id.button_close);
        this.mLoadingImage = this.mView.findViewById(R.id.imageView2);
        
        // One full turn around the image's centre, lasting 2000 ms.
        final RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                                                     Animation.RELATIVE_TO_SELF, 0.5f); 
          
        rotate.setDuration(2000);  
          
        // The spinner keeps turning until it is cancelled in onProgressChanged.
        rotate.setRepeatCount(Animation.INFINITE);  
          
        rotate.setRepeatMode(Animation.RESTART);  
        
        this.mLoadingImage.setAnimation(rotate);  
          
        // Starts the animation at once instead of waiting for the next layout pass.
        rotate.startNow();  
                
        this.mWebView.loadUrl(url);
        this.mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //重写此方法表明点击网页里面的链接还是在当前的webView里跳转，不跳到浏览器那边
                view.loadUrl(url);
                // Returning true after loading the URL here keeps the navigation inside this view.
                return true;
            }
        });
        this.mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            @SuppressLint("NewApi")
            public void onProgressChanged(WebView view, int newProgress) {
                // Hides the spinner at 90 instead of 100. Later progress calls repeat cancel and
                // hide, which changes nothing further.
                if (newProgress >= 90) {
                    rotate.cancel();
                    mLoadingImage.clearAnimation();
                    mLoadingImage.setVisibility(View.GONE);
                }
            }
        });
        
        //back button event
        this.mBackButton.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // goBack has no effect when the WebView has no earlier page.
                mWebView.goBack();
            }
        });
        // The spinner is visible from construction until the page first reaches 90 percent
        // progress.
        this.mLoadingImage.setVisibility(View.VISIBLE);
    }
    
    public View getView() {
        return this.mView;
    }
    
    public void onCloseClick(OnClickListener listener) {
        mCloseButton.setOnClickListener(listener);
    }
}
