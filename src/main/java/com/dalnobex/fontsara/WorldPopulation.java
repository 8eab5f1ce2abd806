/*
 * Holds one title string, set in the constructor and read back.
 */
package com.dalnobex.fontsara;

public class WorldPopulation {
   
   private String title;
   
   public WorldPopulation(String title){
       this.title = title;
   
   }

   public String getTitle(){
       return title;
   }
}
