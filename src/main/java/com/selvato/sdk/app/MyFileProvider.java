/*
 * Subclasses FileProvider unchanged, giving the app its own provider class.
 */
package com.selvato.sdk.app;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {

}
