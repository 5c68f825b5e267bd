/*
 * Runnable that holds a target plus a track index, position and time, and acts on the target when
 * run on whatever thread executes it. The constructor that was called fixes both the target's type
 * and kind, and run() casts target back according to kind. With kind 0 it passes the three numbers
 * to the listener held by the target. Otherwise it rebuilds the target's state model from its
 * current snapshot and then tells every observer.
 */
package app.browser.lightning;

public final class AudioTask implements Runnable {

    /**
     * Declared as Object: its real type is the one given to the chosen constructor, and run()
     * casts it back by kind.
     */
    public final Object target;

    // selects the branch in run(); set by the constructor that was used
    public final int kind;

    public final int trackIndex;

    public final long position;

    public final long timeUs;

    @Override
    public final void run() {
        switch (this.kind) {
            // Only the first constructor sets kind 0, so this cast always matches a target it
            // supplied.
            case 0: {
                com.google.android.exoplayer2.audio.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww dispatcher = (com.google.android.exoplayer2.audio.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww) this.target;
                com.google.android.exoplayer2.audio.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww listener = dispatcher.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
                int trackIndex = this.trackIndex;
                long position = this.position;
                long timeUs = this.timeUs;
                // value unused; the static read triggers class initialization
                int utilValue = com.google.android.exoplayer2.util.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_4;
                listener.Wwwwwwwww(trackIndex, position, timeUs);
                break;
            }

            // Reached for kind 1 and any other value; the Binding cast holds only when the second
            // constructor was used.
            default:
                StateModel model = (StateModel) ((SessionHost.Session.Controller.Binding) this.target).model;
                StateModel.Snapshot snapshot = model.snapshot;
                // An empty item list gives update(null) instead of a conversion; for example, zero
                // items updates to null, three items updates to their converted list.
                model.update(snapshot.items.isEmpty() ? null : ItemListConverter.convert(snapshot.items));
                // Observers run only after update returns, so each sees the new state.
                for (StateObserver observer : model.observers) {
                    observer.onStateChanged();
                }

        }
    }

    public AudioTask(com.google.android.exoplayer2.audio.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww target, int trackIndex, long position, long timeUs) {
        this.kind = 0;
        this.target = target;
        this.trackIndex = trackIndex;
        this.position = position;
        this.timeUs = timeUs;
    }

    public AudioTask(SessionHost.Session.Controller.Binding target, int trackIndex, long position, long timeUs) {
        this.kind = 1;
        this.target = target;
        this.trackIndex = trackIndex;
        this.position = position;
        this.timeUs = timeUs;
    }

}
