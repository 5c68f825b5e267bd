/*
 * Handles the player's open-complete event for an APlayerActivity. On success it may seek to a
 * start position and then starts playback; on failure it hides the loading layout. The start
 * position is the activity's initialPosition if nonzero. Otherwise, for non-live streams only, it
 * is a saved position read from PlayerDatabase, keyed by the URL's hash code. Each constructor
 * records which of five target types it received as kind 0 to 4.
 */
package app.browser.lightning;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.CameraX;
import androidx.camera.core.impl.CameraRepository;

import com.veltato.APlayerAndroid;
import com.test.aplayer.APlayerActivity;

import java.util.Objects;

import org.mozilla.javascript.tools.shell.Global;

public final class PlayerCallback implements APlayerAndroid.OnOpenCompleteListener {
   public final int kind;
   public final Object target;
   public PlayerCallback(Camera2CameraControl control) {
      this.kind = 0;
      this.target = control;
   }
   public PlayerCallback(CameraX cameraX) {
      this.kind = 1;
      this.target = cameraX;
   }

   public PlayerCallback(CameraRepository repository) {
      this.kind = 2;
      this.target = repository;
   }

   public PlayerCallback(APlayerActivity activity) {
      this.kind = 3;
      this.target = activity;
   }

   public PlayerCallback(Global global) {
      this.kind = 4;
      this.target = global;
   }

   @Override
   public void onOpenComplete(boolean opened) {
      // The target is treated as the activity whatever value kind holds.
      APlayerActivity activity = (APlayerActivity)this.target;
      if (opened) {
         int initialPosition = activity.initialPosition;
         if (initialPosition != 0) {
            APlayerAndroid player = activity.player;
            player.setPosition(initialPosition);
         } else if (!activity.isLive) {
            PlayerDatabase playerDatabase = PlayerDatabase.getInstance(activity);
            String urlKey = activity.url;
            Objects.requireNonNull(playerDatabase);
            // The key is String.hashCode printed in decimal; a URL hashing to -123 is looked up
            // under "-123", and URLs with equal hashes share a row.
            urlKey = Integer.toString(urlKey.hashCode());
            // Stays 0 when the database is null, no row matches, or the query throws, so playback
            // then starts without a seek.
            int savedPosition = 0;

            try {
               SQLiteDatabase database = PlayerDatabase.database;
               if (database != null) {
                  StringBuilder query = new StringBuilder();
                  query.append("SELECT Position FROM Player WHERE Url = '");
                  query.append(urlKey);
                  query.append("'");
                  Cursor cursor = database.rawQuery(query.toString(), null);
                  if (cursor.moveToNext()) {
                     savedPosition = cursor.getInt(0);
                  }

                  cursor.close();
               }
            } catch (Exception e) {
               e.printStackTrace();
            }

            if (savedPosition > 0) {
               APlayerAndroid player = activity.player;
               player.setPosition(savedPosition);
            }
         }

         activity.player.play();
      } else {
         // The loading layout is hidden when opening fails.
         activity.loadingLayout.setVisibility(View.GONE);
      }

   }
}
