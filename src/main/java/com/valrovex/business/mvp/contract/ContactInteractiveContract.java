/*
 * Declares only a Presenter whose one call takes a File.
 */
package com.valrovex.business.mvp.contract;

import java.io.File;

public interface ContactInteractiveContract {

public interface Presenter {

    void contactInteractive(File file);

}

}
