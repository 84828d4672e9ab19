package xyz.fenvaria.messenger;

/**
 * A generated class to help track the resources for use with Data Binding. Each resource that is
 * assigned an identifier is listed as a field. The Data Binding Library will generate a binding class
 * for each of your layout files, and it will handle values that have identifiers.
 */
public class BR {
  /**
   * Properties count up from 1, and 0 means every bound property changed at once.
   */
  public static final int _all = 0;

  public static final int isOthersSelected = 1;

  public static final int score = 2;
}
