/*
 * Six quality levels ordered from lowest to highest, each pairing a scaling factor between 0.25
 * and 1.0 with a numeric index, a lowercase name and a display description; toQualitySetting turns
 * a position number back into a level.
 */
package br.com.renvivia.ggatlib.ggxmapi.enums;

public enum QualitySetting {

	LOWEST  (0.25, 1, "lowest", 	"Worst")
	,LOWER   (0.375, 2, "lower",	"Worse")
	,LOW     (0.5, 3, "low",		"General")
	,HIGH    (0.625, 4, "high",		"Good")
	,HIGHER  (0.75, 5, "higher",	"Better")
	,HIGHEST (1.0, 6, "highest",	"Best")
	;
	
	private double _factor = 0.0;
	private int _index = 0;
	private String _name = null;
	private String _description = null;

	private QualitySetting(double factor, int index, String name, String description){
		this._factor = factor;
		this._index = index;
		this._name = name;
		this._description = description;
	}

	public double getFactor(){ return this._factor;	}
	public String getName(){ return this._name;	}
	public String getDescription(){ return this._description;	}
	public int getIndex(){ return this._index;	}

	/**
	 * Takes a zero-based position: 0 yields LOWEST and 5 yields HIGHEST; every other value,
	 * negatives included, falls through the switch and returns null.
	 */
	public static QualitySetting toQualitySetting(int index){
		QualitySetting retVal = null;
		switch(index){
			case 0: retVal = QualitySetting.LOWEST;	break;
			case 1: retVal = QualitySetting.LOWER;	break;
			case 2: retVal = QualitySetting.LOW;	break;
			case 3: retVal = QualitySetting.HIGH;	break;
			case 4: retVal = QualitySetting.HIGHER;	break;
			case 5: retVal = QualitySetting.HIGHEST; break;
		}
		return retVal;
	}
}
