/*
 * ButterKnife binding for FloatCodingInput: the constructor finds et_code under the source view
 * and stores it in etCode, and unbind clears that field and the held target.
 */
package pp.browser.lightning.widget.browser;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.browser.lightning.R;

/**
 * Binds FloatCodingInput's code field to the view of the same id under the source view.
 */
public class FloatCodingInput_ViewBinding implements Unbinder {
  public FloatCodingInput target;

  @UiThread
  public FloatCodingInput_ViewBinding(FloatCodingInput target, View source) {
    this.target = target;

    // A missing et_code or a view that is not an EditText throws here, when binding.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FloatCodingInput target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
  }
}
