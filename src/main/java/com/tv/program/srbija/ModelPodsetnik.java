/*
 * Holds one reminder (id, time, channel name and show); SharedPreferencePodsetnik stores a list of
 * these as JSON.
 */
package com.tv.program.srbija;

public class ModelPodsetnik {
	
	private int id;
	private String vreme;
	private String naziv;
	private String emisija;
	
	public ModelPodsetnik(int id, String vreme, String naziv, String emisija) {
		super();
		this.id = id;
		this.vreme = vreme;
		this.naziv = naziv;
		this.emisija = emisija;
		
	}

	public int getId() {
		return id;
	}

	public String getNaziv() {
		return naziv;
	}

	public String getVreme() {
		return vreme;
	}
	
	public String getEmisija() {
		return emisija;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setNaziv(String naziv) {
		this.naziv = naziv;
	}
	
	public void setVreme(String vreme) {
		this.vreme = vreme;
	}
	
	public void setEmisija(String emisija) {
		this.emisija = emisija;
	}


	/**
	 * Two reminders are equal when they have the same class and id, whatever their other fields
	 * hold; SharedPreferencePodsetnik.removeFavorite depends on this to find the stored entry to
	 * delete.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ModelPodsetnik other = (ModelPodsetnik) obj;
		if (id != other.id)
			return false;
		return true;
	}

	
	
	

}
