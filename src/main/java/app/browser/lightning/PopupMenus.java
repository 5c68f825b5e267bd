/*
 * Builds and shows long-press context menus for home marks, history entries, bookmarks, images,
 * links and plain list rows. Each menu method creates a ContextMenuPopup anchored on the pressed
 * view, sets its labels and attaches a click listener whose switch maps the clicked index back to
 * the label order, so labels and case numbers must be changed together. Actions either go back to
 * the caller through the small listener interfaces declared at the end, call BrowserController or
 * BrowserDataStore directly, or post EventBus events for other screens to react to. Every menu
 * method finishes by calling showPopup, which handles haptic feedback, restores the touch listener
 * and displays the popup.
 */
package app.browser.lightning;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.PopupWindow;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;
import org.litepal.crud.callback.SaveCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

import pp.browser.lightning.data.database.BookmarkData;
import pp.browser.lightning.data.database.GalleryData;
import pp.browser.lightning.data.database.HistoryData;
import pp.browser.lightning.data.database.HomeMarkData;
import pp.browser.lightning.data.database.WebReadingData;
import pp.browser.lightning.data.event.BookmarkDeleteEvent;
import pp.browser.lightning.data.event.LoadUrlEvent;
import pp.browser.lightning.data.event.RefreshBookmarkEvent;
import pp.browser.lightning.data.event.RefreshHomeMarkEvent;
import pp.browser.lightning.data.event.SaveImgEvent;
import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.view.homepage.EditHomeMarkActivity;
import pp.browser.lightning.widget.browser.CustomWebView;

/**
 * <p>
 * Long-press context menus for home marks, history, bookmarks, images and links.
 * </p>
 */
public class PopupMenus implements AdapterCallback {

    /**
     * show popup
     * @param feedback has vibration
     * @param popup popup to show
     * @param touchAnchorView touch view
     * @param point coordinate point
     * @param touchListener touch listener restored on dismiss
     */
    public static void showPopup(boolean feedback,
                                  final ContextMenuPopup popup,
                                  final View touchAnchorView,
                                  final Point point,
                                  View.OnTouchListener touchListener) {
        // vibration
        if (feedback && AppPreferences.isFeatureEnabled("touchFeedback")) {
            // FLAG_IGNORE_GLOBAL_SETTING makes the long-press vibration play even if system-wide
            // haptics are off, because the app preference has already been checked.
            touchAnchorView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }

        // When a touch listener is passed, it is put back on the anchor view once the popup
        // closes. This lets a caller swap the web view's touch handling while the menu is open and
        // get it restored on every dismissal path. Callers that pass null get no dismiss listener.
        if (null != touchListener) {
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    touchAnchorView.setOnTouchListener(touchListener);
                }
            });
        }

        // Any exception thrown while showing the popup is caught and printed, not rethrown. The
        // menu then just fails to appear, and the calling gesture handler is not interrupted.
        try {
            if (null != point) {
                // The touch coordinates must be set before show(), so the popup can place itself
                // at the press point. Without a point, it uses its own default placement relative
                // to the anchor.
                popup.touchX = point.x;
                popup.touchY = point.y;
                popup.show();
            } else {
                popup.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 主页常用书签菜单
     * @param activity {@link Context}
     * @param touchAnchorView anchor view
     * @param controller {@link BrowserController}
     * @param item {@link HomeMarkData}
     * @param point coordinate point
     * @return {@link ContextMenuPopup}
     */
    public static ContextMenuPopup createHomeMarkMenu(final Activity activity,
                                                      final View touchAnchorView,
                                                      final BrowserController controller,
                                                      final HomeMarkData item,
                                                      final Point point,
                                                      final HomeMarkCallback callback) {
        // The popup is returned as well as shown, so the caller keeps a handle to it. The fifth
        // label is only a hint: there is no case for position 4, so tapping it does nothing.
        ContextMenuPopup menu = new ContextMenuPopup(activity, touchAnchorView);
        menu.setItems(
                "新窗口打开",
                "后台打开",
                "编辑书签",
                "删除书签",
                "※拖拽可排序"
        );
        menu.setOnItemClickListener(new ContextMenuPopup.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                switch (position) {
                    case 0:
                        if (item.getUrl().equals("about://webnav")) {
                            return;
                        }
                        // The first argument to openUrl is what separates the two open actions: 0
                        // for the first menu entry and 1 for the background entry. The same
                        // convention is used in the link menu.
                        controller.openUrl(0, item.getUrl());
                        break;
                    case 1:
                        if (item.getUrl().equals("about://webnav")) {
                            return;
                        }
                        controller.openUrl(1, item.getUrl());
                        break;
                    case 2:
                        Context context = activity;
                        Intent intent = new Intent(context, EditHomeMarkActivity.class);
                        // The whole HomeMarkData object goes into the intent under "key_parcel",
                        // so it must be a Parcelable or Serializable type. EditHomeMarkActivity
                        // reads it back with the same key.
                        intent.putExtra("key_parcel", item);                    //bundle data
                        context.startActivity(intent);
                        break;
                    case 3:
                        // Deletion is left entirely to the caller through HomeMarkCallback, and
                        // nothing happens if no callback was supplied.
                        if (callback != null) {
                            callback.onDelete(item);
                        }
                        break ;
                }
            }
        });
        showPopup(true, menu, touchAnchorView, point, null);

        return menu;
    }

    /**
     * 显示记录长按后的菜单
     * @param activity {@link Context}
     * @param touchAnchorView anchor view
     * @param item {@link HistoryData}
     * @param position item position
     * @param point coordinate point
     */
    public static void showHistoryMenu(final Activity activity,
                                       final View touchAnchorView,
                                       final int position,
                                       final HistoryData item,
                                       final Point point,
                                       final HistoryActionListener listener) {
        ContextMenuPopup menu = new ContextMenuPopup(activity, touchAnchorView);
        menu.setItems(
                "收藏",
                "删除",
                "分享",
                "添加到首页",
                "后台打开"
        );
        menu.setOnItemClickListener(new ContextMenuPopup.OnItemClickListener() {
            @Override public void onItemClick(View view, int index) {
                if (index == 0) {
                    // Adds the history entry as a bookmark using its title and URL. Only on
                    // success does it post a delete event and then a bookmark refresh with false,
                    // which makes bookmark screens reload, and show a toast. A failed save
                    // produces no feedback.
                    BrowserDataStore.addBookmark(item.getTitle(), item.getUrl(), new SaveCallback() {
                        @Override
                        public void onFinish(boolean success) {
                            if (success) {
                                EventBus.getDefault().post(new BookmarkDeleteEvent());
                                EventBus.getDefault().post(new RefreshBookmarkEvent(false));
                                new ToastHelper("收藏成功").toast.show();
                            }
                        }
                    });
                } else if (index == 1) {
                    String url = item.getUrl();
                    // Deletes every history row whose url equals this entry's URL, so all visits
                    // to the same page go at once, not just the pressed row. The delete runs
                    // asynchronously, and the result arrives later in the callback.
                    LitePal.deleteAllAsync(HistoryData.class, "url = ?", url).listen(new UpdateOrDeleteCallback() {
                        @Override
                        public void onFinish(int rowsAffected) {
                            // The caller is told only when at least one row was removed. It
                            // receives the adapter position captured when the menu opened, so it
                            // should still match the list when the async delete finishes.
                            if (rowsAffected > 0) {
                                if (null != listener) {
                                    listener.onAction(item, position);
                                }
                            }
                        }
                    });
                } else if (index == 2) {
                    new ActivityHost(activity).shareLink(item.getUrl(), item.getTitle());
                } else if (index == 3) {
                    // addHomeMark reports success=false for an entry it would not add, and the
                    // toast then shows the "already exists" text. A refresh event is posted only
                    // when a home mark was actually created.
                    BrowserDataStore.addHomeMark(item.getTitle(), item.getUrl(), new BrowserDataStore.HomeMarkCallback() {
                        @Override
                        public void onResult(boolean success, HomeMarkData data) {
                            if (success) {
                                EventBus.getDefault().post(new RefreshHomeMarkEvent());
                            }
                            new ToastHelper(success ? "已添加到主页" : "已存在").toast.show();
                        }
                    });
                } else if (index == 4) {
                    // Background opening is handed to whoever listens for LoadUrlEvent instead of
                    // calling the controller. The two true flags are fixed for this action and
                    // match the bookmark menu's background action.
                    EventBus.getDefault().post(new LoadUrlEvent(item.getUrl(), true, true));
                    new ToastHelper("已在后台打开").toast.show();
                }
            }
        });
        showPopup(true, menu, touchAnchorView, point, null);
    }

    /**
     * 显示删除菜单
     * @param activity {@link Context}
     * @param touchAnchorView anchor view
     * @param position item position
     * @param point coordinate point
     */
    public static void showDeleteMenu(final Activity activity,
                                      final View touchAnchorView,
                                      final int position,
                                      final Point point,
                                      final PositionListener listener) {
        // A single-entry menu, so any click is a delete request. The listener gets the list
        // position the menu was opened for, not the menu index, which is always 0.
        ContextMenuPopup menu = new ContextMenuPopup(activity, touchAnchorView);
        menu.setItems(
                "删除"
        );
        menu.setOnItemClickListener(new ContextMenuPopup.OnItemClickListener() {
            @Override public void onItemClick(View view, int index) {
                if (null != listener) {
                    listener.onSelect(position);
                }
            }
        });
        showPopup(true, menu, touchAnchorView, point, null);
    }

    /**
     * 显示删除、校正菜单
     */
    public static void showDeleteCorrectMenu(final Activity activity,
                                             final View touchAnchorView,
                                             final int position,
                                             final Point point,
                                             final IndexActionListener listener) {
        ContextMenuPopup menu = new ContextMenuPopup(activity, touchAnchorView);
        menu.setItems(
                "删除",
                "校正"
        );
        menu.setOnItemClickListener(new ContextMenuPopup.OnItemClickListener() {
            @Override public void onItemClick(View view, int pos) {
                // Menu index 0 maps to onDelete and index 1 to onCorrect. Both pass the list
                // position supplied by the caller, and both do nothing when the listener is null.
                if (0 == pos) {
                    if (null != listener)
                        listener.onDelete(position);
                } else if (1 == pos) {
                    if (null != listener)
                        listener.onCorrect(position);
                }
            }
        });
        showPopup(true, menu, touchAnchorView, point, null);
    }

    /**
     * 显示书签长按后的菜单
     * @param activity {@link Context}
     * @param touchAnchorView anchor view
     * @param item {@link BookmarkData}
     * @param point coordinate point
     */
    public static void showBookmarkMenu(final Activity activity,
                                        final View touchAnchorView,
                                        final BookmarkData item,
                                        final Point point) {
        ContextMenuPopup menu = new ContextMenuPopup(activity, touchAnchorView);
        // Folders get only the first two entries, so cases 2 to 4 below can only be reached for
        // ordinary bookmarks. That is why those cases use getUrl without checking isFolder.
        if (item.isFolder()) {
            menu.setItems("编辑", "删除");
        } else {
            menu.setItems("编辑", "删除", "分享", "添加到首页", "后台打开");
        }

        menu.setOnItemClickListener(new ContextMenuPopup.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                switch (position) {
                    case 0:
                        if (item.isFolder()) {
                            // A folder is edited with an empty URL and its title passed as both
                            // the name and the folder. A bookmark passes its own URL and its
                            // parent folder. The final false flag is the same in both calls.
                            IntentLauncher.openBookmarkEditor(activity, item.getTitle(),
                                    "", item.getTitle(), false);
                        } else {
                            IntentLauncher.openBookmarkEditor(activity, item.getTitle(),
                                    item.getUrl(), item.getFolder(), false);
                        }
                        break;
                    case 1:
                        if (item.isFolder()) {
                            // Folders are deleted by title and bookmarks by URL, so other
                            // bookmarks with the same URL, or folders with the same name, may be
                            // matched too. In both branches the refresh events are posted whatever
                            // rowsAffected is, even 0.
                            BrowserDataStore.deleteBookmarkFolder(item.getTitle(), new UpdateOrDeleteCallback() {
                                @Override
                                public void onFinish(int rowsAffected) {
                                    EventBus.getDefault().post(new BookmarkDeleteEvent());
                                    EventBus.getDefault().post(new RefreshBookmarkEvent(false));
                                }
                            });
                        } else {
                            BrowserDataStore.deleteBookmark(item.getUrl(), new UpdateOrDeleteCallback() {
                                @Override
                                public void onFinish(int rowsAffected) {
                                    EventBus.getDefault().post(new BookmarkDeleteEvent());
                                    EventBus.getDefault().post(new RefreshBookmarkEvent(false));
                                }
                            });
                        }
                        break;
                    case 2:
                        new ActivityHost(activity).shareLink(item.getUrl(), item.getTitle());
                        break;
                    case 3:
                        // Same add-to-home flow as in the history menu: the refresh event is
                        // posted only on success, and a toast appears either way.
                        BrowserDataStore.addHomeMark(item.getTitle(), item.getUrl(), new BrowserDataStore.HomeMarkCallback() {
                            @Override
                            public void onResult(boolean success, HomeMarkData data) {
                                if (success) {
                                    EventBus.getDefault().post(new RefreshHomeMarkEvent());
                                }
                                new ToastHelper(success ? "已添加到主页" : "已存在").toast.show();
                            }
                        });
                        break;
                    case 4:
                        EventBus.getDefault().post(new LoadUrlEvent(item.getUrl(), true, true));
                        new ToastHelper("已在后台打开").toast.show();
                        break;
                }
            }
        });
        showPopup(true, menu, touchAnchorView, point, null);
    }

    public interface GalleryTagListener {
    }

    /**
     * 图片长按菜单
     * @param activity {@link Activity}
     * @param readingData {@link WebReadingData}, may be null
     * @param touchAnchorView {@link CustomWebView}
     * @param controller {@link BrowserController}
     * @param url image url
     * @param name image name
     * @param ref img referer
     * @param point coordinate point
     * @param touchListener touch listener restored on dismiss
     */
    public static void showImageMenu(final Activity activity,
                                     final WebReadingData readingData,
                                     final CustomWebView touchAnchorView,
                                     final BrowserController controller,
                                     final String url,
                                     final String name,
                                     final String ref,
                                     final Point point,
                                     final View.OnTouchListener touchListener) {
        ContextMenuPopup menu = new ContextMenuPopup(activity, touchAnchorView);
        // A seventh entry appears only when readingData is present and its reading type is
        // "gallery". Every other case, including null readingData, gets the same six entries, so
        // case 6 below can only run when readingData is non-null.
        if (null != readingData) {
            if (readingData.getReadingType().equals("gallery")) {
                menu.setItems("查看图片", "保存图片", "分享图片", "本页所有图", "识别二维码", "广告标记器", "※ 单页阅览");
            } else {
                menu.setItems("查看图片", "保存图片", "分享图片", "本页所有图", "识别二维码", "广告标记器");
            }
        } else {
            menu.setItems("查看图片", "保存图片", "分享图片", "本页所有图", "识别二维码", "广告标记器");
        }

        menu.setOnItemClickListener(new ContextMenuPopup.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (position) {
                    case 0:
                        // Opens the image URL itself with mode 0, the same mode the other menus
                        // use for their first open action.
                        controller.openUrl(0, url);
                        break;
                    case 1:
                        // If no name was given, the file name comes from the URL. For example, an
                        // empty name with a URL ending in "a.jpg" would normally give "a.jpg". The
                        // same value is passed twice to SaveImgEvent along with an empty string
                        // and the referer, which is kept so the download can send it.
                        final String fileName = TextUtils.isEmpty(name) ? UrlUtils.getFileName(url) : name;
                        EventBus.getDefault().post(new SaveImgEvent(url, fileName, fileName, "", ref));
                        break;
                    case 2:
                        // Sharing also passes the referer, so the image can be fetched with the
                        // same header the page used.
                        new ActivityHost(activity).shareImage(url, "", ref);
                        break;
                    case 3:
                        // Asks the web view to load the page's images, starting from the pressed
                        // image URL.
                        touchAnchorView.loadImages(url);
                        break;
                    case 4:
                        LoadingDialog dialog = new LoadingDialog(activity);
                        // A new LoadingDialog is created and handed, with the activity and
                        // controller, to an ActivityDelegate. SaveImageTask reports back through
                        // that delegate, so the dialog's lifecycle follows the task rather than
                        // this menu.
                        new SaveImageTask(activity, url, new ActivityDelegate(dialog, activity, controller)).execute();
                        break;
                    case 5:
                        controller.toggleAdMarker(true);
                        break;
                    case 6:         //单页阅览
                        // Values of getNeedAppVersion above 351 show an update prompt and skip the
                        // action. For example, 352 is blocked, while 351 or lower opens the
                        // gallery view.
                        if (readingData.getNeedAppVersion() > 351) {
                            new ToastHelper("单页阅览需先更新App").toast.show();
                            break;
                        }

                        GalleryData data = new GalleryData();
                        // The gallery view gets the web view's current page URL, not the image
                        // URL, together with the reading code from readingData. The null and false
                        // arguments are fixed here.
                        data.setLink(touchAnchorView.getUrl());
                        data.setWebSourceCode(readingData.getCode());
                        IntentLauncher.openGalleryDetail(activity, data, null,false);
                        break;
                }
            }
        });
        // Image and link menus pass the touch listener, so the web view's touch handling is
        // restored when the menu closes.
        showPopup(true, menu, touchAnchorView, point, touchListener);
    }

    public interface LinkTagListener {
    }

    public interface ReadingTagListener {
    }

    /**
     * 显示链接长按后的菜单
     * @param activity {@link Context}
     * @param touchAnchorView {@link CustomWebView}
     * @param controller {@link BrowserController}
     * @param url link url
     * @param title link title
     * @param point coordinate point
     * @param touchListener touch listener restored on dismiss
     */
    public static void showLinkMenu(final Activity activity,
                                    final CustomWebView touchAnchorView,
                                    final BrowserController controller,
                                    final String url,
                                    final String title,
                                    final Point point,
                                    final View.OnTouchListener touchListener) {
        ContextMenuPopup menu = new ContextMenuPopup(activity, touchAnchorView);
        menu.setItems("新窗口打开", "后台打开", "复制链接文字", "复制链接地址");
        menu.setOnItemClickListener(new ContextMenuPopup.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                switch (position) {
                    case 0:
                        controller.openUrl(0, url);
                        break;
                    case 1:
                        controller.openUrl(1, url);
                        break;
                    case 2:
                        // An empty or null link title shows a toast and leaves the clipboard
                        // unchanged. A non-empty title is copied as is.
                        if (TextUtils.isEmpty(title)) {
                            new ToastHelper("未获取到文字").toast.show();
                            break;
                        }
                        AppUtils.copyToClipboard(title);
                        break;
                    case 3:
                        AppUtils.copyToClipboard(url);
                        break;
                }
            }
        });
        showPopup(true, menu, touchAnchorView, point, touchListener);
    }

    public interface BookmarkTagListener {
    }

    /**
     * Used by showDeleteMenu. position is the caller's list position, passed back unchanged.
     */
    public interface PositionListener {
        void onSelect(int position);
    }

    /**
     * Used by createHomeMarkMenu. The caller does the actual removal of the home mark.
     */
    public interface HomeMarkCallback {
        void onDelete(HomeMarkData item);
    }

    /**
     * Used by showHistoryMenu. It is called only after the async history delete has removed at
     * least one row.
     */
    public interface HistoryActionListener {
        void onAction(HistoryData item, int position);
    }

    /**
     * Used by showDeleteCorrectMenu. Both methods receive the caller's list position, not the menu
     * index.
     */
    public interface IndexActionListener {
        void onDelete(int index);
        void onCorrect(int index);
    }
}
