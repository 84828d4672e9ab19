package updates;

/** Something whose data is updated by index; UpdateRunnable calls it through a callback. */
public interface UpdateHost {
    void onUpdateData(int index);

    class Callback {
        public final UpdateHost owner;

        public Callback(UpdateHost owner) {
            this.owner = owner;
        }
    }
}
