/*
 * Shows the page at a URL passed in the arguments inside a WebView with JavaScript enabled, with
 * the title bar hidden and a progress bar tracking the load. The back key moves through the page's
 * history before falling back to the base class, and the WebView is destroyed along with the
 * fragment's view.
 */
package com.quanefen.app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanefen.app.R;

/**
 *
 * 专题Fragment
 */
@SuppressLint("ValidFragment")
public class TopicFragment extends BaseFragment {
  @BindView(R.id.title_bar)
  RelativeLayout top;
  @BindView(R.id.progressBar)
  ProgressBar progressBar;
  @BindView(R.id.webView)
  WebView webView;
  /**
   * Start URL, read from the arguments on each onCreateView and compared with the current URL in
   * onBackKeyDown.
   */
  private String originalUrl = "";
 public TopicFragment() {
 }

    @SuppressLint("ValidFragment")
 public TopicFragment(String originalUrl){
     Bundle args = new Bundle();
     args.putString("originalUrl", originalUrl);
     setArguments(args);
 }
  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    originalUrl = getArguments().getString("originalUrl");
    View view = View.inflate(getActivity(), R.layout.activity_special_detail, null);
    // Binding has to come before the uses of top, progressBar and webView below.
    ButterKnife.bind(this, view);
    top.setVisibility(View.GONE);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setBlockNetworkImage(false);
    webView.loadUrl(originalUrl);
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageFinished(WebView view, String url) {
      }
    });
    webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        // Below 100 the bar is shown and set to the current value; once the page reports 100 the
        // bar is hidden.
        if (newProgress == 100) {
          progressBar.setVisibility(View.GONE);

        }
        else {
          progressBar.setVisibility(View.VISIBLE);
          progressBar.setProgress(newProgress);

        }
      }
    });
    return view;
  }

    @Override
    public boolean onBackKeyDown() {
        // Walks back through the WebView history until the start page is shown or no history is
        // left, then lets the base class handle the key.
        if (webView.canGoBack() && !originalUrl.equals(webView.getUrl())) {
            webView.goBack();
            return true;
        } else {
            return super.onBackKeyDown();
        }
    }
    @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Released after the base teardown; each onCreateView inflates a fresh WebView, so none is
    // reused.
    webView.destroy();
  }
}
