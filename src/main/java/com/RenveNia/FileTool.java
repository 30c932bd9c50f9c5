/*
 * Builds lists of media files for a list view and reads configured folder paths. getArrayListView
 * takes one path and a type code (EBOOK, VIDEO or MUSIC). For a directory, it hands the listing to
 * ebookSearch, videoSearch or musicSearch, which walk subfolders depth-first and append a map with
 * "name" and "path" for each file whose name ends in an accepted extension. For a single file, it
 * runs the same extension test directly. getPathByXml pulls the text of path elements out of a
 * per-type XML resource, and getPaths returns the folder set stored in SharedPreferences under the
 * type's key.
 */
package com.RenveNia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.example.baitongapp.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@SuppressLint("NewApi") public class FileTool {


    //用来存放下标
    public static int EBOOK = 0;
    /**
     * Type codes compared by getArrayListView, getPathByXml and getPaths; they are plain static
     * ints, so reassigning one changes every later comparison against it.
     */
    public static int VIDEO = 1;
    public static int MUSIC = 2;
    /**
     * Keys of the string sets read by getPaths, one per type code.
     */
    public static String SP_EBOOK_PATH = "ebook_path";
    public static String SP_VIDEO_PATH = "video_path";
    public static String SP_MUSIC_PATH = "music_path";
    /**
     * Name of the preferences file that getPaths opens in private mode.
     */
    public static String SP_MYSHAREDPREFERENCES = "yeecho";
    public static String SP_TYPE = "adding_type";
    public static String SP_ISINITPATH = "isInitPath";
    public static String SP_HAS_INSTALLED = "hasInstalled";


    /**
     * 该方法用于获取一个ArrayList<HashMap<String,Object>>对应要传入ListView的数据源。
     * 这里他会识别传入的路径，如果是目录，那么就会遍历目录，将内部文件信息加入list;
     * 如果是文件，那么背识别文件类型并加入list
     *
     * @param file_type 透过该类型能够得知他是什么文件
     * @param ABpath    这是绝对路径
     * @return
     */
    public static ArrayList<HashMap<String, Object>> getArrayListView(int file_type, String ABpath) {
        // 创建列表容器，用于盛放要传入listView的item
        ArrayList<HashMap<String, Object>> list_list = new ArrayList<>();
        //这个被轮询方法传入，用于将获得的多级信息进行整合
        ArrayList<HashMap<String, Object>> poll_group = new ArrayList<>();
        // A null path skips all work and an empty list is returned; a type code other than the
        // three also yields an empty list in either branch.
        if (ABpath != null) {
            //到这个步骤有两种情况，一是路径是个文件夹，二是路径是个文件
            if (new File(ABpath).isDirectory()) {
                // listFiles gives null when the directory cannot be listed; each search method
                // checks for that and then returns the accumulator unchanged.
                File file_group = new File(ABpath);
                File[] dir_group = file_group.listFiles();//到这里我们获得了这个文件夹下的所有文件信息了
                //调用轮询方法进行轮询,记得用list_list接着哦
                if (file_type == EBOOK) {
                    // The search appends into poll_group and returns that same list, so its
                    // entries are copied into list_list before poll_group is cleared below;
                    // clearing afterwards leaves list_list intact.
                    ArrayList<HashMap<String, Object>> pollGroup = ebookSearch(dir_group, poll_group);
                    for (HashMap<String, Object> hashMap : pollGroup) {
                        list_list.add(hashMap);
                    }
                } else if (file_type == VIDEO) {
                    ArrayList<HashMap<String, Object>> pollGroup = videoSearch(dir_group, poll_group);
                    for (HashMap<String, Object> hashMap : pollGroup) {
                        list_list.add(hashMap);
                    }
                } else if (file_type == MUSIC) {
                    ArrayList<HashMap<String, Object>> pollGroup = musicSearch(dir_group, poll_group);
                    for (HashMap<String, Object> hashMap : pollGroup) {
                        list_list.add(hashMap);
                    }
                }
            } else {
                //如果路径是文件,那么把文件信息放入容器
                //还应该判断文件类型，以防止用户把非此文件夹类型文件的目录，即文件放入到文件夹内
                // 这里判断文件类型，若不相同则不放入容器
                if (file_type == EBOOK) {
                    // A path that does not exist is not a directory either, so it lands here and
                    // is listed if its name passes the test. The test is a case-sensitive
                    // endsWith: "notes.pdf" is kept, "NOTES.PDF" is not.
                    File item_file = new File(ABpath);
                    if (item_file.getName().endsWith(".txt") || item_file.getName().endsWith(".pdf") || item_file.getName().endsWith(".ppt")) {
                        HashMap<String, Object> item_hash = new HashMap<>();
                        item_hash.put("name", item_file.getName());
                        item_hash.put("path", item_file.getAbsolutePath());
                        list_list.add(item_hash);
                    }
                } else if (file_type == VIDEO) {
                    File item_file = new File(ABpath);
                    if (item_file.getName().endsWith(".mp4") || item_file.getName().endsWith(".3gp")) {
                        HashMap<String, Object> item_hash = new HashMap<>();
                        item_hash.put("name", item_file.getName());
                        item_hash.put("path", item_file.getAbsolutePath());
                        list_list.add(item_hash);
                    }
                } else if (file_type == MUSIC) {
                    File item_file = new File(ABpath);
                    if (item_file.getName().endsWith(".mp3")) {
                        HashMap<String, Object> item_hash = new HashMap<>();
                        item_hash.put("name", item_file.getName());
                        item_hash.put("path", item_file.getAbsolutePath());
                        list_list.add(item_hash);
                    }
                }
            }
            //清空公用集合
            poll_group.clear();
        }
        // Logging only; the returned list is not changed.
        Log.d("list大小", "" + list_list.size());
        for (HashMap<String, Object> hashMap : list_list) {
            Log.d("getArrayListView", hashMap.get("name") + "");
            Log.d("getArrayListView", hashMap.get("path") + "");
        }

        return list_list;
    }

    /**
     * 轮询电子书方法
     *
     * @param dir_group  本级目录列表
     * @param poll_group 多级目录
     * @return
     */
    private static ArrayList<HashMap<String, Object>> ebookSearch(File[] dir_group, ArrayList<HashMap<String, Object>> poll_group) {
        // Recursion passes the same poll_group down, so nested results land in one list in
        // depth-first order, and the return value of each inner call is ignored for that reason.
        // The order within a folder follows listFiles, which the File API does not fix. Example: a
        // root holding a.txt and sub/b.pdf gives entries for both, with b.pdf placed where sub
        // appears in the listing.
        if (dir_group != null) {
            //遍历本级目录，若找到文件夹，那么递归方法自己再次轮询，否则，将文件信息添加入整合容器
            for (File item_file : dir_group) {
                if (item_file.isDirectory()) {
                    //重新按照轮询方法对自己进行遍历之后，就将这些搞定了
                    ebookSearch(item_file.listFiles(), poll_group);
                } else {
                    //最后定位到这里后，我们就要添加内容了，并且我们多级目录添加内容
                    if (item_file.getName().endsWith(".txt") || item_file.getName().endsWith(".pdf") || item_file.getName().endsWith(".ppt")) {
                        // Each match becomes a new map with "name" (file name only) and "path"
                        // (absolute path), the same shape built for single files in
                        // getArrayListView.
                        HashMap<String, Object> item_map = new HashMap<>();
                        String name = item_file.getName();
                        item_map.put("name", name);
                        item_map.put("path", item_file.getAbsolutePath());
                        poll_group.add(item_map);
                        logd("添加了电子书：" + name);
                    }
                }
            }
        }

        //专门为逻辑错误准备的log
        Log.d("ebookSearch", "" + poll_group.size());
        for (HashMap<String, Object> hashMap : poll_group) {
            Log.d("ebookSearch", hashMap.get("name") + "");
            Log.d("ebookSearch", hashMap.get("path") + "");
        }

        return poll_group;
    }


    /**
     * Same walk as ebookSearch, with .mp4 and .3gp as the accepted endings and without the
     * logging.
     */
    private static ArrayList<HashMap<String, Object>> videoSearch(File[] dir_group, ArrayList<HashMap<String, Object>> poll_group) {
        if (dir_group != null) {
            //遍历本级目录，若找到文件夹，那么递归方法自己再次轮询，否则，将文件信息添加入整合容器
            for (File item_file : dir_group) {
                if (item_file.isDirectory()) {
                    //重新按照轮询方法对自己进行遍历之后，就将这些搞定了
                    videoSearch(item_file.listFiles(), poll_group);
                } else {
                    //最后定位到这里后，我们就要添加内容了，并且我们多级目录添加内容
                    if (item_file.getName().endsWith(".mp4") || item_file.getName().endsWith(".3gp")) {
                        HashMap<String, Object> item_map = new HashMap<>();
                        String name = item_file.getName();
                        item_map.put("name", name);
                        item_map.put("path", item_file.getAbsolutePath());
                        poll_group.add(item_map);
                    }
                }
            }
            return poll_group;
        } else {
            return poll_group;
        }

    }

    /**
     * 轮询音频方法
     *
     * @param dir_group  本级目录列表
     * @param poll_group 多级目录
     * @return
     */
    private static ArrayList<HashMap<String, Object>> musicSearch(File[] dir_group, ArrayList<HashMap<String, Object>> poll_group) {
        // Same walk again, accepting only names ending in .mp3.
        if (dir_group != null) {
            //遍历本级目录，若找到文件夹，那么递归方法自己再次轮询，否则，将文件信息添加入整合容器
            for (File item_file : dir_group) {
                if (item_file.isDirectory()) {
                    //重新按照轮询方法对自己进行遍历之后，就将这些搞定了
                    musicSearch(item_file.listFiles(), poll_group);
                } else {
                    //最后定位到这里后，我们就要添加内容了，并且我们多级目录添加内容
                    if (item_file.getName().endsWith(".mp3")) {
                        HashMap<String, Object> item_map = new HashMap<>();
                        String name = item_file.getName();
                        item_map.put("name", name);
                        item_map.put("path", item_file.getAbsolutePath());
                        poll_group.add(item_map);
                    }
                }
            }
            return poll_group;
        } else {
            return poll_group;
        }

    }

    /**
     * 该方法用于获取目录列表的路径
     *
     * @param folderType 传入的目录类型
     * @return String[]
     */
    public static String[] getPathByXml(Context context, int folderType) {
        // Holds at most two path texts in document order; slots with no matching element stay
        // null. A type code other than the three leaves parser null, so both slots come back null.
        String[] pathgroup = new String[2];
        XmlResourceParser parser = null;
        //首先在这里获取到xml文件，以便我们加载到xmlpull解析器中
        if (folderType == EBOOK) {
            //获取到电子书的总体文件夹xml
            Resources resources = context.getResources();
            parser = resources.getXml(R.xml.ebook);
        } else if (folderType == VIDEO) {
            //获取到视频文件夹的总体文件夹xml
            Resources resources = context.getResources();
            parser = resources.getXml(R.xml.video);
        } else if (folderType == MUSIC) {
            //获取到音频文件夹的总体文件
            Resources resources = context.getResources();
            parser = resources.getXml(R.xml.music);
        }

        //这里开始解析
        if (parser != null) {
            try {
                // -1 stands for no event read yet, so the first pass only advances the parser with
                // next() below.
                int tag = -1;
                int count = 0;
                int poll = 1;
                while (tag != XmlPullParser.END_DOCUMENT) {

                    if (tag == XmlPullParser.START_DOCUMENT) {
                        Log.d("xml解析步骤", "" + poll + "-- 到达xml文件头" + parser.getName());
                    } else if (tag == XmlPullParser.START_TAG) {
                        String name = parser.getName();
                        Log.d("xml解析步骤", "" + poll + "-- 到达头标签" + name);
                        if (name.equals("path")) {
                            //下一步就应该是文本，那么获取这个文本
                            String temp_string = parser.nextText();
                            pathgroup[count] = temp_string;
                            count++;
                        }
                    } else if (tag == XmlPullParser.END_TAG) {
                        Log.d("xml解析步骤", poll + "到达尾标签" + parser.getName());
                    }

                    tag = parser.next();
                    poll++;
                }
            } catch (XmlPullParserException e) {
                // Parse errors are only printed; paths read before the failure are still returned.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs on success and on failure, releasing the resource parser.
                parser.close();
            }
        }
        return pathgroup;
    }


    //log缩减方法
    public static void logd(String log_info) {
        // Shared debug tag for messages from the search methods.
        Log.d("Tool：", log_info);
    }


    /**
     * Any type code other than EBOOK or VIDEO reads the music key. The set is copied into an array
     * sized to it, so the order is the stored set's iteration order.
     */
    public static String[] getPaths(Context context, int Type_Of_Files) {
        String[] title;
        SharedPreferences mSharePreferences = context.getSharedPreferences(SP_MYSHAREDPREFERENCES, Context.MODE_PRIVATE);
        if (Type_Of_Files == EBOOK) {
            //打开共享文件的set，把文件转化成数组，填充进去
            Set<String> mpath = mSharePreferences.getStringSet(FileTool.SP_EBOOK_PATH, null);
            title = mpath.toArray(new String[mpath.size()]);
        } else if (Type_Of_Files == VIDEO) {
            Set<String> mpath = mSharePreferences.getStringSet(FileTool.SP_VIDEO_PATH, null);
            title = mpath.toArray(new String[mpath.size()]);
        } else {
            Set<String> mpath = mSharePreferences.getStringSet(FileTool.SP_MUSIC_PATH, null);
            title = mpath.toArray(new String[mpath.size()]);
        }
        return title;
    }
}
