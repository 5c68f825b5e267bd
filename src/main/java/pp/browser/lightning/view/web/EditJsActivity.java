/*
 * Edits one script. initView fills the name and include fields from intent extras and the code
 * editor from the IntentExtras holder. A single click handler runs the toolbar: it toggles the
 * header, copies, cuts and pastes through the CodeView document, pastes the clipboard into
 * whichever text field has focus, and saves. Saving hands the name and path the screen opened
 * with, plus the edited values, to ScriptUpdateTask. That task's listener drives the loading
 * indicator and closes the screen with RESULT_OK only on success.
 */
package pp.browser.lightning.view.web;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.just.agentweb.R;

import org.eclipse.jface.text.IRegion;

import app.browser.lightning.AppUtils;
import app.browser.lightning.IPresenter;
import app.browser.lightning.IntentExtras;
import app.browser.lightning.ScriptUpdateTask;
import pp.browser.lightning.common.view.BaseActivity;
import pp.browser.lightning.data.bean.JsUpdateParcel;
import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.utils.statusbarutils.StatusBarUtils;
import pp.browser.lightning.widget.codeView2.CodeView;
import pp.browser.lightning.widget.codeView2.EditCode;
import pp.browser.lightning.widget.codeView2.SyntaxHighlighter;

public class EditJsActivity extends BaseActivity {
    /**
     * Keeps the name the screen was opened with; save sends it to the task beside the edited name
     * read from etJsName.
     */
    public String jsName = "";
    public String jsPath = "";
    public String jsContent = "";
    public String jsUrl = "";
    public String jsInclude = "";
    @BindView(R.id.editCode)
    public EditCode editCode;
    @BindView(R.id.tv_copy)
    public TextView tvCopy;
    @BindView(R.id.tv_cut)
    public TextView tvCut;
    @BindView(R.id.et_js_name)
    public EditText etJsName;
    @BindView(R.id.et_js_include)
    public EditText etJsInclude;
    @BindView(R.id.rlyt_top_name)
    public RelativeLayout rlytTopName;
    @BindView(R.id.tv_full_screen)
    public TextView tvFullScreen;

    @Override
    public IPresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    public int getLayoutId() {
        // A literal layout resource id; EditJsActivity_ViewBinding looks up every bound id in it
        // with findRequiredView, so any id missing from this layout fails at bind time.
        return 2131558443;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(activity,ContextCompat.getColor(activity,R.color.white));
        jsName = getIntent().getStringExtra("key_string");
        jsPath = getIntent().getStringExtra("key_string_1");
        jsUrl = getIntent().getStringExtra("key_string_2");
        jsInclude = getIntent().getStringExtra("key_string_3");
        // The script body is read from the IntentExtras singleton under "key_string", not from the
        // intent, unlike the four extras above.
        jsContent = (String) IntentExtras.getInstance().get("key_string");
        etJsName.setText(jsName);
        etJsInclude.setText(jsInclude);
        editCode.setHighlighting(new SyntaxHighlighter());
        editCode.setText(jsContent);
        // Gives the editor a link back to this activity through EditJsPanel.
        editCode.highlighter = new EditJsPanel(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.tv_full_screen,R.id.tv_copy,R.id.tv_cut,R.id.tv_save,R.id.back_button,R.id.tv_insert})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_full_screen:
                // Header visibility is the toggle's only state: anything but VISIBLE counts as
                // hidden, so the next tap shows the header and restores the first label.
                if(rlytTopName.getVisibility()== View.VISIBLE){
                    rlytTopName.setVisibility(View.GONE);
                    tvFullScreen.setText("还原界面");
                }else {
                    rlytTopName.setVisibility(View.VISIBLE);
                    tvFullScreen.setText("全屏查看");
                }
                break;
            case R.id.tv_copy:
                editCode.copy();
                break;
            case R.id.tv_cut:
                // copy the selection, then delete the returned region
                CodeView codeView = editCode;
                IRegion currentLine = codeView.copy();
                codeView.document.replaceTextRange(currentLine.getOffset(), currentLine.getLength(), "");
                break;
            case R.id.tv_insert:
                // If either text field has focus, the clipboard is read asynchronously into that
                // field; otherwise the code editor pastes from its own document.
                if (etJsName.hasFocus() || etJsInclude.hasFocus()) {
                    AppUtils.readClipboard(activity,new AppUtils.ClipboardCallback() {
                        @Override
                        public void onTextReady(String data) {
                            // Null or empty clipboard text is ignored.
                            if (!TextUtils.isEmpty(data)) {
                                Editable editable;
                                EditText editText;
                                // Focus is checked again inside the callback because it runs
                                // later; if neither field has focus by then, the include field
                                // receives the text.
                                if (etJsName.hasFocus()) {
                                    editable = etJsName.getEditableText();
                                    editText = etJsName;
                                } else {
                                    editable = etJsInclude.getEditableText();
                                    editText = etJsInclude;
                                }
                                int cursorIndex = editText.getSelectionStart();
                                // With text "abc", a cursor at 1 inserts at index 1, while a
                                // cursor at 3 (the end) or -1 (no selection) appends. Either way
                                // the text lands where the caret is or at the end.
                                if(cursorIndex>=0&&cursorIndex<editable.length()){
                                    editable.insert(cursorIndex,data);
                                }else{
                                    editable.append(data);
                                }
                            }
                        }
                    });
                } else {
                    editCode.paste();
                }
                break;
            case R.id.tv_save:
                // Values are read at click time, so unsaved edits in all three inputs are what
                // gets written.
                String curName = etJsName.getText().toString();
                String curInclude = etJsInclude.getText().toString();
                String curContent = editCode.getDocument().get();
                // Both the original jsName/jsPath and the edited curName are passed, so the task
                // receives the script's old identity along with its new name.
                ScriptUpdateTask task = new ScriptUpdateTask(activity, jsName, jsPath, curName, jsUrl,
                        curContent, curInclude, new ScriptUpdateTask.Listener() {
                    @Override
                    public void onFinish(JsUpdateParcel parcel) {
                        setLoading(false);
                        // On failure the screen stays open, so the user's edits are kept and save
                        // can be retried.
                        if (parcel.isUpdateSuccess()) {
                            new ToastHelper("保存成功").toast.show();
                            Intent intent = new Intent();
                            // The result intent carries no data; the caller learns only that the
                            // save succeeded.
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            new ToastHelper("保存出错").toast.show();
                        }
                    }

                    @Override
                    public void onPre() {
                        // Paired with setLoading(false) at the start of onFinish, so the indicator
                        // is cleared on both outcomes.
                        setLoading(true, "保存中...");
                    }
                });
                task.execute();
                break;
            case R.id.back_button:
                finish();
                break;
        }
    }

    /**
     * The editor's link back to this screen: CodeView reaches the copy and cut buttons and the
     * two name fields through it.
     */
    public static class EditJsPanel implements CodeView.Highlighter {
        public final EditJsActivity activity;

        /**
         * Created once in initView and stored in editCode.highlighter.
         */
        public EditJsPanel(EditJsActivity activity) {
            this.activity = activity;
        }
    }

}
