/*
 * Subclass of androidx FileProvider that adds no members and inherits all its behavior.
 */
package com.cocos.game.platform;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
