/*
 * Feeds the one-column feature grid on the home screen, where each row pairs the label and the
 * icon at the same index of labelIDs and tvIDs. The row count depends on a stored flag, so the
 * last two rows disappear when that flag is not 0. getView reuses row views through ViewHolder,
 * applies a custom font and attaches a rotation animation to each row.
 */
package com.dalnobex.fontsara;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class appAdapter  extends BaseAdapter {
Context   mContext;
private LayoutInflater myInflater;
/**
 * labelIDs and tvIDs must stay the same length and order; MainActivity's grid switch maps
 * positions 0 to 7 onto these rows.
 */
private String[] labelIDs = {"برگزیده ها","فونت پک های فارسی","فونت پک های لاتین","تنظیم فونت دستگاه","راهنمای تنظیم فونت روی دستگاه","آموزش روت برای تمامی گوشی ها","راز های مخفی اندروید","تلویزیون همراه"};

private Integer[] tvIDs= {R.drawable.star,R.drawable.persian,R.drawable.latin,R.drawable.help,R.drawable.ifont,R.drawable.root,R.drawable.ic_,R.drawable.tv_ico};
Typeface face;

public appAdapter(Context context){
    mContext = context;
    myInflater = LayoutInflater.from(context);
    
   
}

     @Override
     public int getCount() {
     	
     	// The flag is read on every call rather than cached, so the count follows the current
     	// stored value. A non-integer value makes Integer.valueOf throw.
     	String chack_pey = mContext.getSharedPreferences("peymanet", 0).getString("peymanet", "0");
 		   int pey=Integer.valueOf(chack_pey);
 		   if(pey==0)
 		   {
 			 return tvIDs.length;
 		   }
 		   else
 		   {
 			 // Once paid, the two store rows are hidden. That leaves 8 - 2 = 6 rows.
 			 return tvIDs.length-2;
 		   }
     	  
     	  
     }

     @Override
     public Object getItem(int position) {
       // The position itself serves as both the item and its id.
       return position;
     }

     @Override
     public long getItemId(int position) {
       return position;
     }

     @Override
     public View getView(int position, View convertView, ViewGroup parent) {
        
       // The font is loaded from the asset f.TTF on every getView call.
       face = Typeface.createFromAsset(mContext.getAssets(), "f.TTF");
  
    

 	   ViewHolder holder;
         // New rows are inflated once and tagged with a holder; recycled rows get their views back
         // from the tag without further lookups.
         if (convertView == null) {
            convertView = myInflater.inflate(R.layout.first_menu, null);
           
            holder = new ViewHolder();
            holder.tvLabel = (TextView) convertView.findViewById(R.id.menu_label);
            holder.tvIcon = (ImageView)convertView.findViewById(R.id.imageView2);
            
            convertView.setTag(holder);
         }
         else {
            holder = (ViewHolder)convertView.getTag();
         }
         
	Animation animRotate = AnimationUtils.loadAnimation(mContext.getApplicationContext(), R.drawable.animation);
	// imf is looked up on every call, recycled rows included, and gets a freshly loaded animation
	// each time.
	holder.imf = (ImageView)convertView.findViewById(R.id.imageView3);
	holder.imf.setAnimation(animRotate);
          
       holder.tvIcon.setImageResource(tvIDs[position]);
       holder.tvLabel.setTypeface(face);
       holder.tvLabel.setText(labelIDs[position]);
 

        
          
          return convertView;
     }


         /*** Holder for the row views. */
         static class ViewHolder {
         TextView tvLabel;
         ImageView tvIcon;
         ImageView imf;
       
         }
}
