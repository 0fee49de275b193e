/*
 * Lists the folders holding the device's videos, two lines per row: the folder path and its video
 * count. Without read permission no query is made and the list stays empty. With it, MediaSource's
 * full query is grouped by FolderLoader.group right in onCreate, before the adapter is set.
 */
package com.tornelor.gallery;

import android.Manifest;
import android.app.ListActivity;
import android.os.Bundle;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import folders.FolderLoader;
import folders.MediaSource;
import folders.PermissionHelper;
import folders.VideoFolder;

/**
 * The folder manager: the folders that hold videos, each with its path and video count.
 */
public class FolderList extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<Map<String, String>> rows = new ArrayList<>();
        // Checked on every creation, so granting the permission later shows folders only once the
        // screen is created again.
        if (PermissionHelper.hasPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})) {
            for (VideoFolder folder : FolderLoader.group(new MediaSource().query(getContentResolver(), null))) {
                Map<String, String> row = new HashMap<>();
                row.put("path", folder.path);
                // The map keys must match the "from" array below, which feeds text1 and text2.
                row.put("count", folder.videos.size() + " videos");
                rows.add(row);
            }
        }
        setListAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"path", "count"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }
}
