package app.browser.lightning;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.litepal.LitePal;

import pp.browser.lightning.data.database.BookmarkData;
import pp.browser.lightning.data.database.HomeMarkData;

public class BookmarkImportExportTask extends AsyncTask<Void, Boolean, Boolean> implements AdapterCallback{
    public String filePath ="";
    public boolean isImport;
    public OnFinishListener listener;

    public interface OnFinishListener {
        void onFinish(boolean success);
    }

    @Override
    public Boolean doInBackground(Void... unused) {
        BufferedReader bufferedReader;
        boolean ok = true;
        if (isImport) {
            if (TextUtils.isEmpty(filePath)) return false;
            try {
                File file = new File(filePath);
                FileInputStream inputStream = new FileInputStream(file);
                bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                ArrayList<HomeMarkData> homeMarks = new ArrayList<>();
                ArrayList<BookmarkData> bookmarks = new ArrayList<>();
                String current_folder = "";
                Pattern linkPattern = Pattern.compile("HREF=\"([^\"]*)\"[^>]*>([^<]*)</A>");
                Pattern iconPattern = Pattern.compile("ICON_URL=\"([^\"]*)\"[^>]*ICON_COLOR=\"([^\"]*)\"");
                Pattern folderDataPattern = Pattern.compile("DATA=\"([^\"]*)\"[^>]*>([^<]*)</H3>");
                Pattern folderPattern = Pattern.compile("[^>]*>([^<]*)</H3>");
                while (true) {
                    // 每遇到新的分组都重置首页标记
                    boolean isHomeFolder = false;
                    while (true) {
                        final String line = bufferedReader.readLine();
                        if (line == null) {
                            inputStream.close();
                            if (!homeMarks.isEmpty()) {
                                LitePal.deleteAll(HomeMarkData.class);
                                LitePal.saveAll(homeMarks);
                            }
                            if (!bookmarks.isEmpty()) {
                                LitePal.deleteAll(BookmarkData.class);
                                LitePal.saveAll(bookmarks);
                            }
                            return ok;
                        }
                        if (line.startsWith("<DT><H3")) {
                            Matcher matcher = folderDataPattern.matcher(line);
                            if (matcher.find()) {
                                current_folder = htmlDecode(matcher.group(2));
                                String data = matcher.group(1);
                                if (!TextUtils.isEmpty(data)&&data.equals("HOMEPAGE")) {
                                    isHomeFolder = true;
                                    continue;
                                }
                                BookmarkData bookmarkFolderData = new BookmarkData();
                                bookmarkFolderData.setFolder(true);
                                bookmarkFolderData.setTitle(current_folder);
                                bookmarks.add(bookmarkFolderData);
                            } else {
                                matcher = folderPattern.matcher(line);
                                if (matcher.find()) {
                                    current_folder = htmlDecode(matcher.group(1));
                                    BookmarkData bookmarkFolderData = new BookmarkData();
                                    bookmarkFolderData.setFolder(true);
                                    bookmarkFolderData.setTitle(current_folder);
                                    bookmarks.add(bookmarkFolderData);
                                }
                            }
                            break;
                        } else {
                            if (!line.startsWith("<DT><A")) {
                                if (line.equals("</DL>")) {
                                    current_folder = "";
                                    break;
                                }
                                continue;
                            }
                            String name = "百度";
                            String url = "http://www.baidu.com";
                            Matcher matcher = linkPattern.matcher(line);
                            if (matcher.find()) {
                                name = htmlDecode(matcher.group(2));
                                url = htmlDecode(matcher.group(1));
                            }
                            if (isHomeFolder) {
                                String icon_url = "";
                                String icon_color = "";
                                matcher = iconPattern.matcher(line);
                                if (matcher.find()) {
                                    String tmp = matcher.group(1);
                                    icon_url = tmp;
                                    tmp = matcher.group(2);
                                    // An export of a mark without a color wrote "null".
                                    icon_color = "null".equals(tmp) ? "" : tmp;

                                }
                                HomeMarkData homeMark = new HomeMarkData();
                                homeMark.setIconUrl(icon_url);
                                homeMark.setIconTxt(Strings.concat("", name));
                                homeMark.setTitle(name);
                                homeMark.setUrl(url);
                                homeMark.setIconColor(icon_color);
                                homeMark.clearSavedState();
                                homeMarks.add(homeMark);
                            } else {
                                BookmarkData bookmark = new BookmarkData();
                                bookmark.setFolder(false);
                                bookmark.setFolder(current_folder);
                                bookmark.setTitle(name);
                                bookmark.setUrl(url);
                                bookmark.clearSavedState();
                                bookmarks.add(bookmark);
                            }
                            ok = true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            final String path = filePath;
            try {
                // "hP@#" 为首页分组的键，"eF@#" 为不在文件夹中的书签的键
                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                List<HomeMarkData> homeMarks = LitePal.order("serialNumber asc").find(HomeMarkData.class);
                List<BookmarkData> bookmarks = LitePal.order("serialNumber asc,sortTime desc").find(BookmarkData.class);
                int i = 0;
                String homeHtml = "";
                for (i = 0; i < homeMarks.size(); i++) {
                    HomeMarkData homeMark = homeMarks.get(i);
                    homeHtml += "<DT><A HREF=\"" + TextUtils.htmlEncode(String.valueOf(homeMark.getUrl())) + "\" ICON_URL=\"" + homeMark.getIconUrl() + "\" ICON_COLOR=\"" + homeMark.getIconColor() + "\">" + TextUtils.htmlEncode(String.valueOf(homeMark.getTitle())) + "</A>\n";
                }
                if (!TextUtils.isEmpty(homeHtml)) {
                    map.put("hP@#", homeHtml);
                }
                i = 0;
                while (i < bookmarks.size()) {
                    BookmarkData bookmark = bookmarks.get(i);
                    if (bookmark.isFolder()) {
                        if (!map.containsKey(bookmark.getTitle())) {
                            map.put(bookmark.getTitle(), "");
                        }
                    } else {
                        String itemHtml = "<DT><A HREF=\"" + TextUtils.htmlEncode(String.valueOf(bookmark.getUrl())) + "\">" + TextUtils.htmlEncode(String.valueOf(bookmark.getTitle())) + "</A>\n";
                        String tag = TextUtils.isEmpty(bookmark.getFolder())?"eF@#":bookmark.getFolder();
                        if (!map.containsKey(tag)) {
                            map.put(tag,itemHtml);
                        } else {
                            map.put(tag,map.get(tag) + itemHtml);
                        }

                    }
                    i++;
                }
                File file = new File(path);
                DownloadFileUtils.createFileWithParents(file);
                FileOutputStream stream = new FileOutputStream(file);
                OutputStreamWriter streamWriter = new OutputStreamWriter(stream);
                BufferedWriter bufferedWriter = new BufferedWriter(streamWriter);
                bufferedWriter.write("<!DOCTYPE NETSCAPE-Bookmark-file-1>\n<!-- This is an automatically generated file.\n     It will be read and overwritten.\n     DO NOT EDIT! -->\n<META HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html; charset=UTF-8\">\n<TITLE>Bookmarks</TITLE>\n<H1>Bookmarks</H1>\n<DL>\n");
                Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> next = iterator.next();
                    if (!next.getKey().equals("eF@#")) {
                        String folderHeader = "";
                        if (next.getKey().equals("hP@#")) {
                            folderHeader = "<DT><H3 DATA=\"HOMEPAGE\">首页</H3>\n<DL>\n";
                        } else {
                            folderHeader = "<DT><H3 DATA=\"FOLDER\">" + TextUtils.htmlEncode(next.getKey()) + "</H3>\n<DL>\n";
                        }
                        bufferedWriter.write(folderHeader);
                    }
                    bufferedWriter.write(next.getValue());
                    if (!next.getKey().equals("eF@#")) {
                        bufferedWriter.write("</DL>\n");
                    }
                }
                bufferedWriter.write("</DL>\n");
                bufferedWriter.close();
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }

    private static String htmlDecode(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
    }

    @Override
    public void onPostExecute(Boolean success) {
        super.onPostExecute(success);
        if (listener != null) {
            listener.onFinish(success);
        }
    }
}
