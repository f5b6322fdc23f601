/*
 * Holds an id and two strings, set only in the constructor. Equality looks at the id alone. The
 * class check means an instance of any subclass never equals one of this class.
 */
package com.tv.program.srbija;

/**
 * One show of a schedule (time and name), or one favourite channel, which keeps its link in vreme.
 */
public class ModelEmisije {
	
	private int id;
	private String vreme;
	private String naziv;
	
	public ModelEmisije(int id, String vreme, String naziv) {
		this.id = id;
		this.vreme = vreme;
		this.naziv = naziv;
	}

	public int getId() {
		return id;
	}

	public String getVreme() {
		return vreme;
	}

	public String getNaziv() {
		return naziv;
	}

	/**
	 * Equality uses id alone, as in ModelPodsetnik, so removeFavorite in SharedPreferenceOmiljeni
	 * drops the stored favourite that has the id found in DanasSutra.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		return id == ((ModelEmisije) obj).id;
	}

}
