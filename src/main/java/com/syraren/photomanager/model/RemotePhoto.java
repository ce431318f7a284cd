/*
 * A Serializable holder for two image strings, a big one and a min one, exposed through plain
 * accessors.
 */
package com.syraren.photomanager.model;

import java.io.Serializable;

public class RemotePhoto implements Serializable {
	private String bigPic;
	private String minPic;

	public String getBigPic() {
		return bigPic;
	}

	public void setBigPic(String bigPic) {
		this.bigPic = bigPic;
	}

	public String getMinPic() {
		return minPic;
	}

	public void setMinPic(String minPic) {
		this.minPic = minPic;
	}
}
