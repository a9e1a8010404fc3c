/*
 * Checks that ImgFileUtils.delFolder removes a folder that holds nested subfolders with a file
 * inside. JUnit's TemporaryFolder provides the folder and cleans up after the test.
 */
package com.huantansheng.easyphotos;

import static org.junit.Assert.assertFalse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

public class ImgFileUtilsTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void delFolderRemovesSubfoldersToo() throws Exception {
        File folder = temp.newFolder("tubus");
        File sub = new File(folder, "a/b");
        sub.mkdirs();
        new File(sub, "x.png").createNewFile();
        // Only the top folder's absence is asserted, which implies everything under it is gone.
        new ImgFileUtils().delFolder(folder.getPath());
        assertFalse(folder.exists());
    }
}
