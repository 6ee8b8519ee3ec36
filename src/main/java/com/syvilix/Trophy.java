package com.syvilix;

/**
 * Determines which trophies exist in the game.
 *
 */
public enum Trophy {
	BRONZE("trophyBronze.png"),
	BRONZE_SMALL("trophyBronzeSmall.png"),
	SILVER("trophySilver.png"),
	SILVER_SMALL("trophySilverSmall.png"),
	GOLD("trophyGold.png"),
	GOLD_SMALL("trophyGoldSmall.png");
	
	// Fields
	// -------------------------------------------------------------------------
	
	private String imageName;
	
	// Constructors
	// -------------------------------------------------------------------------
	
	Trophy(String imageName){
		this.imageName = imageName;
	}
	
	// Methods
	// -------------------------------------------------------------------------
	
	/**
	 * @return The name of the image representing the trophy.
	 */
	public String getImageName(){
		return this.imageName;
	}
	
	/**
	 * @return The name of the corresponding "empty" image, else an empty string.
	 */
	public String getEmptyImageName(){
		// Each size shares one empty image; an empty string is the fallback for any constant not
		// listed.
		String emptyImageName = "";
		switch(this){
		case BRONZE:
		case SILVER:
		case GOLD:
			emptyImageName = "trophyEmpty.png";
			break;
		case BRONZE_SMALL:
		case SILVER_SMALL:
		case GOLD_SMALL:
			emptyImageName = "trophyEmptySmall.png";
			break;
		default:
			break;
		}
		
		return emptyImageName;
	}
}
