/*
 * Declares show and hide, the two no-argument calls that implementers provide.
 */
package com.torvanex.expandtabview;

public interface ViewBaseAction {

  public void show();

  public void hide();

}
