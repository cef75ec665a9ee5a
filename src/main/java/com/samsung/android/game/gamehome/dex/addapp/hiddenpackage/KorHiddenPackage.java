/*
 * Reads package names from a fixed text file on the system partition, keeping only lines that
 * contain a name entry. If the file is missing, an empty set comes back. If reading fails partway,
 * the error is printed and the names gathered so far are returned.
 */
package com.samsung.android.game.gamehome.dex.addapp.hiddenpackage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;

public class KorHiddenPackage implements IHiddenPackages{
    private static final String LOG_FILE_PATH_KOR           = "/system/etc/removable_preload.txt";
    @Override
    public Set<String> getPackages() {
        final Set<String> hiddenSet = new HashSet<>();
        File file = new File(LOG_FILE_PATH_KOR);

        // Without the file, the loop is skipped and an empty set is returned.
        if( file.exists() ){
            FileInputStream fis = null;
            BufferedReader bufReader = null;
            String tmpStr = null;

            try {
                fis = new FileInputStream( file );
                bufReader = new BufferedReader(new InputStreamReader(fis));

                while ( ( tmpStr = bufReader.readLine() ) != null ){
                    if( tmpStr.contains( "name=" ) ){
                        // Strips the name=' prefix and every single quote, so
                        // name='com.example.app' becomes com.example.app; any other text on the
                        // line stays, and a name= with no quote keeps its prefix.
                        hiddenSet.add(tmpStr.replace("name='", "").replace("'",""));
                    }
                }
            } catch(FileNotFoundException e){
                e.printStackTrace();
            } catch(IOException e){
                e.printStackTrace();
            } finally {
                try{
                    // The reader is closed before the underlying stream it wraps.
                    if( bufReader != null ) bufReader.close();

                    if( fis != null ) fis.close();

                } catch(IOException e){
                    e.printStackTrace();
                }
            }
        }
        return hiddenSet;
    }
}
