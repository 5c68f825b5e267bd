/*
 * Carries the List<String> type to fastjson so the stored history JSON parses into a list of
 * strings.
 */
package pp.browser.lightning.view.reading.video;

import com.alibaba.fastjson.TypeReference;

import java.util.List;

import org.litepal.crud.callback.FindCallback;

public class HistoryListType extends TypeReference<List<String>> {

    public HistoryListType(FindCallback mFindCallback) {
        super();
    }
}
