package app.holder;

/** Something that works on one target object it holds. */
public interface TargetHolder {
}
