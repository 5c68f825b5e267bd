/*
 * Runs a video search off the UI thread: AnalyzeRule parses the rule text, each matched item's
 * title goes to UrlResolver with a VideoItemHandler, and the outcome is wrapped in a ParsedParcel
 * that onPostExecute hands to a VideoSearchView reached through the callback. One videos list is
 * shared by the result and every handler.
 */
package app.browser.lightning;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import pp.browser.lightning.data.bean.ParsedParcel;
import pp.browser.lightning.data.bean.VideoParcel;
import pp.browser.lightning.data.database.WebSourceVideoData;
import pp.browser.lightning.model.analyzeRule.AnalyzeRule;

public class VideoSearchTask extends AsyncTask<Void, Void, ParsedParcel> implements AdapterCallback{

    public String ruleText;
    public WebSourceVideoData source;
    public ResultCallback callback;
    @Override
    public ParsedParcel doInBackground(Void... params) {
        List<VideoParcel> videosList = new ArrayList<>();
        ParsedParcel parsedParcel = new ParsedParcel();
        // Empty rule text or a null source yields a failed parcel with an empty list.
        if(!TextUtils.isEmpty(ruleText) && source!=null){
            try {
                AnalyzeRule analyzeRule=new AnalyzeRule();
                List<Object> objects = analyzeRule.setContent(ruleText).getElements(source.getRuleSearchList());
                if (objects != null && objects.size()>0) {
                    for (int i = 0; i < objects.size(); i++) {
                        VideoParcel videoParcel = new VideoParcel();
                        Object url = objects.get(i);
                        String jsoupTitle = analyzeRule.setContent(url).getString(source.getRuleSearchTitle());
                        videoParcel.setTitle(jsoupTitle);
                        // The loop adds nothing to videosList itself; each handler receives it
                        // along with this task and the item.
                        UrlResolver.resolveAsync(videoParcel.getTitle(), new VideoItemHandler(this,videoParcel,analyzeRule,url,videosList));
                    }
                }
                parsedParcel.setSuccess(true);
                parsedParcel.setObj(videosList);
                return parsedParcel;
            } catch (Exception e) {
                // Any exception is printed and falls through to a failed parcel holding whatever
                // the list has.
                e.printStackTrace();
            }
        }
        parsedParcel.setSuccess(false);
        parsedParcel.setObj(videosList);
        return parsedParcel;
    }

    @Override
    public void onPostExecute(ParsedParcel parsedParcel) {
        super.onPostExecute(parsedParcel);
        // The callback must be a SearchCallbackWrapper whose outer view is a VideoSearchView, or
        // the casts throw ClassCastException.
        if (callback != null) {
            ((VideoSearchView) ((SearchCallbackWrapper)callback).outer.view).onSearchResult(parsedParcel.isSuccess(),(List<VideoParcel>)parsedParcel.getObj(),ruleText,((SearchCallbackWrapper)callback).callback);
        }
    }

    public interface ResultCallback {
    }
    public VideoSearchTask(WebSourceVideoData sourceAdapter, String ruleText,ResultCallback callback){
        this.ruleText=ruleText;
        this.source=sourceAdapter;
        this.callback=callback;
    }
}
