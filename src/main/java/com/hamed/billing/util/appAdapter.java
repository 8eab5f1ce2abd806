/*
 * Supplies a fixed four-cell grid whose cells show the label and icon of the apps whose indices
 * sit in the static fields one to four. getItem boxes the chosen index, and getView looks that
 * index up in two parallel ten-entry arrays, so each of one to four must lie in 0 to 9.
 */
package com.hamed.billing.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnobex.fontsara.R;

/**
 * Adapter for the store links grid: four rows, the apps at indices one, two, three and four, which
 * MainActivity picks before building it. labelIDs and tvIDs follow the order of the bazaar ids in
 * MainActivity's switch, index for index.
 */
public class appAdapter extends BaseAdapter {
/**
 * Static and read at bind time, so they must be set before the grid asks for its views; HomeTest
 * expects four distinct values.
 */
public static int one, two, three, four;
private LayoutInflater myInflater;
/**
 * labelIDs and tvIDs are read with the same index, so entry i of each describes the same app.
 */
private String[] labelIDs = {"راز های مخفی اندروید","تلویزیون همراه","والپیپر های پیش فرض","راز های مخفی 2","یادداشت پارسی","فال حافظ","آموزش برنامه نویسی اندروید","چربی سوز","جرأت و حقیقت","سنتور"};

private Integer[] tvIDs = {R.drawable.ic_,R.drawable.tv_ico,R.drawable.app_wallpapers,R.drawable.app_hide_raz2,R.drawable.app_note,R.drawable.app_fal,R.drawable.app_developer,R.drawable.app_soz_pey,R.drawable.app_haqiqat,R.drawable.app_santoor};

public appAdapter(Context context){
    myInflater = LayoutInflater.from(context);
}

     @Override
     public int getCount() {
       return 4;
     }

     @Override
     public Object getItem(int position) {
       // Example: with one=2, two=5, three=0 and four=9, position 1 returns 5, and getView shows
       // labelIDs[5] with tvIDs[5].
       return new int[] {one, two, three, four}[position];
     }

     @Override
     public long getItemId(int position) {
       return position;
     }

     @Override
     public View getView(int position, View convertView, ViewGroup parent) {
         // Only a fresh view is inflated; a recycled cell gets its label and icon set again below.
         if (convertView == null) {
            convertView = myInflater.inflate(R.layout.first_menu, null);
         }
         int app = (Integer) getItem(position);
         ((TextView) convertView.findViewById(R.id.menu_label)).setText(labelIDs[app]);
         ((ImageView) convertView.findViewById(R.id.imageView2)).setImageResource(tvIDs[app]);
         return convertView;
     }
}
