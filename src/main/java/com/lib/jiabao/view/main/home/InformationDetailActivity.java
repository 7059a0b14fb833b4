/*
 * Shows one knowledge article in a WebView along with its read count and a like toggle. onCreate
 * first reads the intent extras (url, title, id) and asks the presenter for the article's details,
 * then builds the views. The presenter's answer arrives through updateData, which sets the like
 * state and both counts. Tapping the like area as a logged-in user flips the local state and count
 * at once and then tells the presenter. The WebView is paused and resumed along with the activity,
 * a pull-down refresh reloads it, and onDestroy tears it down.
 */
package com.lib.jiabao.view.main.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatro.httplib.model.KnowledgeBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.ReboundScrollView;
import com.infrastructure.ui.TitleBar;
import com.jude.beam.bijection.RequiresPresenter;
import com.lib.jiabao.R;
import com.lib.jiabao.engine.NetworkConfig;
import com.lib.jiabao.presenter.main.home.InformationDetailPresenter;
import com.lib.jiabao.util.LogManager;
import com.lib.jiabao.view.base.BaseActivity;
import com.lib.jiabao.view.common.Share;

import java.lang.reflect.Method;

@RequiresPresenter(InformationDetailPresenter.class)
public class InformationDetailActivity extends BaseActivity<InformationDetailPresenter> {

    @BindView(R.id.txt_watch)
    TextView txtWatch;
    @BindView(R.id.txt_thumbs)
    TextView txtThumbs;
    @BindView(R.id.img_thumbs)
    ImageView imgThumbs;
    private String url = "";
    private String title = "";
    private TitleBar titleBar;
    private WebView webView;
    /**
     * Set only when onPause actually paused the WebView, so onResume resumes just what this
     * activity paused.
     */
    private boolean isOnPause = false;
    private int information_id;
    /**
     * Like state: 0 means not liked, and any other value is shown as liked.
     */
    private int isClick;
    PullToRefreshScrollView pullToRefreshScrollViewWatch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariables();
        initView();
    }

    @OnClick({R.id.ll_thumbs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_thumbs:{
                if (checkLogin()) {
                    // The count on screen is parsed, moved by one and written back before the
                    // server call; for example, 12 becomes 13 on a like and 11 on an unlike.
                    int clickNum = Integer.parseInt(txtThumbs.getText().toString());
                    if (isClick == 0) {
                        clickNum += 1;
                    }else{
                        clickNum -= 1;
                    }
                    txtThumbs.setText(clickNum+"");
                    // Toggles between 0 and 1; any non-zero value from the server becomes 0 here.
                    isClick = isClick == 0 ? 1 : 0;
                    updateThumbsState();
                    getPresenter().netKnowledgeClick(information_id);
                }
                break;
            }
        }
    }

    private void initVariables() {
        String data = "";

        Intent intent = getIntent();
        // The url extra must be present. A relative path is prefixed with NetworkConfig.SERVER,
        // while anything starting with http is used as is.
        data = intent.getStringExtra("url");

        LogManager.getLogger().e("data:%s", data);
        if (!data.startsWith("http")) {
            url = NetworkConfig.SERVER + data;
        } else {
            url = data;
        }

        // The title stays empty unless a non-empty extra is given; initView enables sharing only
        // when it equals the knowledge label string.
        String title1 = intent.getStringExtra("title");
        if (title1 != null && title1.length() > 0) {
            title = title1;
        }

        // The id extra must be a numeric String; the parsed value is used both for the details
        // request and for later like requests.
        information_id = Integer.parseInt(intent.getStringExtra("id"));
        getPresenter().netKnowlegeDetail(information_id);
    }

    private void initView() {
        setContentView(R.layout.activity_information_detail);
        unbinder = ButterKnife.bind(this);
        titleBar = (TitleBar) findViewById(R.id.titleBar);

        webView = (WebView) findViewById(R.id.webview);
        LogManager.getLogger().e("url:%s", url);
        webView.loadUrl(url);

        // Links tapped inside the page load in this same WebView instead of being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        // Sharing is offered only when the caller passed the knowledge label as the title;
        // otherwise the title bar's right-hand button is hidden, as it is for the featured item
        // opened with an empty title.
        if(getResources().getString(R.string.home_label_knowledge).equals(title)){
            final Share share = new Share(InformationDetailActivity.this);
            share.setShareConten(url);
            titleBar.setRigntOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share.showShare();
                }
            });
        }
        else{
            titleBar.setRightDrawableInvisibility();
        }

        pullToRefreshScrollViewWatch = (PullToRefreshScrollView) findViewById(R.id.pullToRefreshScrollViewWatch);
        pullToRefreshScrollViewWatch.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ReboundScrollView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ReboundScrollView> refreshView) {
                //刷新数据
                if (refreshView.isHeaderShown()) {
                    refreshView.onRefreshComplete();
                    webView.reload();
                }

            }
        });

    }


    /**
     * Both counts are set as text straight from the response; is_click must be a numeric string.
     */
    public void updateData(KnowledgeBean.DataBean dataBean) {
        isClick = Integer.parseInt(dataBean.getIs_click());
        updateThumbsState();
        txtWatch.setText(dataBean.getRead_num());
        txtThumbs.setText(dataBean.getClick_num());
    }

    private void updateThumbsState(){
        if (isClick == 0) {
            imgThumbs.setImageResource(R.mipmap.ic_thumbs);
        }else{
            imgThumbs.setImageResource(R.mipmap.ic_thumbs_clicked);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (webView != null) {
                // WebView.onPause is reached through reflection, and any failure is caught so the
                // activity's pause carries on.
                Method method = WebView.class.getMethod("onPause");
                method.invoke(webView);
                isOnPause = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (isOnPause) {
                if (webView != null) {
                    Method method = WebView.class.getMethod("onResume");
                    method.invoke(webView);
                }
                isOnPause = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Teardown blanks the page, detaches the WebView from its parent, stops loading and clears
        // the client, cache, JavaScript and history. destroy() comes last because no WebView call
        // is valid after it.
        super.onDestroy();
        if (webView != null) {
            webView.loadUrl("");
        }
        pullToRefreshScrollViewWatch.removeView(webView);
        webView.stopLoading();
        webView.setWebChromeClient(null);
        webView.clearCache(true);
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(false);
        webView.clearHistory();
        webView.removeAllViews();
        webView.destroy();
    }
}
