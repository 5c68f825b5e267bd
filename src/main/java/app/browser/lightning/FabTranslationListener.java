/*
 * FloatingActionButton callback that moves the button sideways by a distance the BottomAppBar
 * computes from the stored offset. It then registers a second button callback, passing true, whose
 * only work is to hand the same bar to a static BottomAppBar method.
 */
package app.browser.lightning;

import androidx.annotation.NonNull;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FabTranslationListener extends FloatingActionButton.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww {
	public final BottomAppBar bar;
	public final int offset;
	public FabTranslationListener(BottomAppBar bar, int offset) {
		this.bar = bar;
		this.offset = offset;
	}
	@Override
	public void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(@NonNull FloatingActionButton button) {
	int mode = BottomAppBar.Kkkkkkkkkkkkkkkkkkkkkkkkkk;
	button.setTranslationX(bar.Wwwwwwwwwwwwwwwwwwwwwwwww(offset));
	button.Wwwwwwwwwwwwwwwwwwww(new FloatingActionButton.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww() {
		@Override
		public void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(FloatingActionButton button) 
		{
			// The qualified this is needed to reach the outer listener's bar from inside the
			// anonymous callback.
			BottomAppBar.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(FabTranslationListener.this.bar);
		}
	}, true);
	}
}
