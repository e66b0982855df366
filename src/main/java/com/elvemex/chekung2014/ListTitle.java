/*
 * Holds one list row's title for ListTitleAdapter.
 */
package com.elvemex.chekung2014;

public class ListTitle {
	
    public String title;

  public ListTitle() {
      super();
  }

  public ListTitle(String title) {
      super();
      this.title = title;
  }
}
