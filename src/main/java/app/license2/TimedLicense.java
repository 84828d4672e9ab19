/*
 * Abstract license holding start time, expire time and level for trial and subscription licenses;
 * its equals extends the parent check with these fields, and subclasses chain onto it.
 */
package app.license2;

public abstract class TimedLicense extends License {
    public long startTime;
    public long expireTime;
    public int level;

    @SuppressWarnings({"EqualsWhichDoesntCheckParameterClass", "RedundantIfStatement"})
    @Override
    public boolean equals(Object o) {
        if (!super.equals(o)) {
            return false;
        }

        if (!(o instanceof TimedLicense)) {
            return false;
        }

        // The cast cannot fail after the instanceof check; level, startTime and expireTime must
        // all match exactly.
        TimedLicense other = (TimedLicense) o;

        if (other.level != this.level) {
            return false;
        }

        if (other.startTime != this.startTime) {
            return false;
        }

        if (other.expireTime != this.expireTime) {
            return false;
        }

        return true;
    }
}
