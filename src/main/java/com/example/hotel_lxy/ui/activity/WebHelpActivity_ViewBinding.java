/*
 * Butter Knife binding for WebHelpActivity, using the same ids as WebActivity because both use
 * activity_web. It binds back, title and webView from a root view, which is the decor view by
 * default, and clears them in unbind. A missing id or another view type makes
 * findRequiredViewAsType throw.
 */
package com.example.hotel_lxy.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.hotel_lxy.R;

public class WebHelpActivity_ViewBinding implements Unbinder {
  private WebHelpActivity target;

  public WebHelpActivity_ViewBinding(WebHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebHelpActivity_ViewBinding(WebHelpActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebHelpActivity target = this.target;
    // A second unbind throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.webView = null;
  }
}
