/*
 * Subclass of FileProvider that adds no behavior of its own; all file sharing logic is inherited.
 */
package com.tellelor.venus.provider;

import androidx.core.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
