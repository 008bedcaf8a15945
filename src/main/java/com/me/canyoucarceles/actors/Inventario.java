/*
 * Holds up to five items in fixed slots beside a selector actor. Adding an item fills a slot and
 * attaches a touch listener that toggles selection for that slot. The selection lives in a static
 * field shared by all instances, so choosing one item deselects the previous one across them.
 */
package com.me.canyoucarceles.actors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.me.canyoucarceles.Statics;

public class Inventario extends Group {

	public static final float ITEM_WIDTH =  100;
	public static final float ITEM_HEIGHT = 100;

	public static MyItem currentSelected;
	
	private MyItem[] storedItems;
	private RegionActor selector;
	
	public Inventario(){
		
		// Five slots; isFull, getFirstFreeSlot and the add methods all assume this length.
		storedItems = new MyItem[5];
		
		selector = new RegionActor(Statics.SELECTION);
		addActor(selector);

	}
	
	public boolean isFull(){
		for(int i = 0 ; i < 5 ; i++)
			if(storedItems[i] == null) return false;
		return true;
	}
	
	/**
	 * Returns the lowest empty slot index, or -1 when all five are taken.
	 */
	public int getFirstFreeSlot() {
		for(int i = 0 ; i < 5 ; i++)
			if(storedItems[i] == null) return i;
		return -1;
	}
	
	public void addItemInSlot(MyItem item){
		// When full this passes -1; the isFull check in the two-argument version short-circuits
		// before that index is read.
		addItemInSlot(item, getFirstFreeSlot());			
	}
	
	public void addItemInSlot(MyItem item,final int index){
		// Does nothing for a null item, a full inventory or an occupied slot.
		if(item != null && !isFull() && storedItems[index] == null){
			
			storedItems[index] = item;
			
			item.addListener(new ClickListener(){
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					checkSelectionIn(index);
					return super.touchDown(event, x, y, pointer, button);
				}
			});
		}
	}
	
	public void checkSelectionIn(int index){
		MyItem item = storedItems[index];
		// Tapping the selected item again clears the selection; otherwise the previous one is
		// deselected first.
		if(currentSelected == item){
			currentSelected.setSelected(false);
			currentSelected = null;
		}
		else{
			if(currentSelected != null) currentSelected.setSelected(false);
			currentSelected = item;
			currentSelected.setSelected(true);
		}
	}
	
	
	public class MyItem extends RegionActor {
	
		private boolean isSelected;
		private boolean inInventory;
		private int inventoryIndex;
		
		public MyItem(Texture texture) {
			this(new TextureRegion(texture));
		}
		
		public MyItem(TextureRegion region) {
			super(region);
			isSelected = false;
			inInventory = false;
			inventoryIndex = -1;
		}
		
		public boolean isSelected(){
			return isSelected;
		}
		
		public boolean inInventory(){
			return inInventory;
		}
		
		public void setSelected(boolean isSelected){
			this.isSelected = isSelected;
		}
		
		public void setInInventory(boolean inInventory){
			this.inInventory = inInventory;
		}
		
	}
	
	
}
