package com.cyrarix.mandarin;

/** Ids of the binding variables, as the data binding compiler would generate them. */
public class BR {
  public static final int _all = 0;

  public static final int click = 1;
}
