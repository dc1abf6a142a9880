/*
 * Keeps a list of app sub-names in a file on external storage. Each app appends its own name once
 * per process through MarkMe. Each new instance reloads the file, and FetchPrompt then removes the
 * installed names so the rest are reported as uninstalled.
 */
package com.melverio.api.promptclient.prompt;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;

public class MelverioMarks{
    private final static String MARK_FILE = "melverio/pmdatas";
    private ArrayList<String> _installed = new ArrayList<String>();
    /**
     * Static, so MarkMe writes at most once per process. It is set before writing, so a failed
     * write is not retried in the same process.
     */
    private static boolean _hasMarked;
    
    public MelverioMarks() {
        try{
            File file = new File(Environment
                 .getExternalStorageDirectory(), MARK_FILE);
            if(!file.exists()){
                return;
            }
            
            BufferedReader reader = new BufferedReader(new FileReader(file));
            int index = 0;
            String line;
            boolean broken = false;
            while((line = reader.readLine()) != null){
                line = line.trim();
                // A line over 100 characters, or a 201st non-empty line (index exceeds 200), marks
                // the file broken. The list is then replaced by a single marker entry and the file
                // is deleted.
                if(line.length() > 100){
                    broken = true;
                    break;
                }
                if(line.length() == 0){
                    continue;
                }
                _installed.add(line);
                
                index++;
                if(index > 200){
                    broken = true;
                    break;
                }
            }
            reader.close();
            if(broken){
                _installed.clear();
                _installed.add("data_hacked");
                file.delete();
            }
        }catch (Throwable e) {
            e.printStackTrace();
        }
    }
    
    public static void MarkMe(Context context){
        try{
            if(!_hasMarked){
                _hasMarked = true;
                recordPkg(context);
            }
        }catch (Throwable e) {
            e.printStackTrace();
        }
    }
    
    private static void recordPkg(Context context) throws Throwable{
        String melverioPkgName = FetchPrompt.getMelverioSubName(context
                .getPackageName());
        MelverioMarks marks = new MelverioMarks();
        ArrayList<String> deletedApps = marks.getDeletedApps();
        // Skips writing when this app's name is already listed, so this app adds no duplicate
        // lines.
        if(deletedApps.contains(melverioPkgName)){
            return;
        }
        
        File file = new File(Environment
             .getExternalStorageDirectory(), MARK_FILE);
        if(!file.exists()){
            // mkdirs creates the directory on first use; the FileWriter in append mode creates the
            // file itself.
            file.getParentFile().mkdirs();
        }
        PrintWriter writer = new PrintWriter(new FileWriter(file, true));
        writer.println(melverioPkgName);
        writer.flush();
        writer.close();
    }
    
    public ArrayList<String> getDeletedApps() {
        return _installed;
    }
    
    /**
     * ArrayList.remove(Object) drops only the first equal entry; a name that is missing leaves the
     * list unchanged.
     */
    public void remove(String pkg){
        if(_installed.size() > 0){
            _installed.remove(pkg);
        }
    }
}
