package com.dortenia.galaShop;

/* Automatically generated file. DO NOT MODIFY */
public final class Manifest {
  public static final class permission {
    /**
     * Generated from the manifest, so change the permission there instead.
     */
    public static final String C2D_MESSAGE = "com.dortenia.galaShop.permission.C2D_MESSAGE";
  }
}
