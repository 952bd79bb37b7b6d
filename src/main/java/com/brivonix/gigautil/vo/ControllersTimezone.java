/*
 * Holds a controller-to-timezone association as a JPA entity identified only by the embedded PK,
 * which pairs the controller_id and timezone_id integer columns. Equality and hashing live on the
 * key, so two entity instances refer to the same row when their keys compare equal.
 */
package com.brivonix.gigautil.vo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * The persistent class for the "controllers_timezones" database table.
 * 
 */
@Entity
@Table(name = "controllers_timezones")
public class ControllersTimezone implements Serializable
{
	private static final long serialVersionUID = -1920057849346186888L;

	@EmbeddedId
	private PK pk;


	@Embeddable
	public class PK implements Serializable {
		private static final long serialVersionUID = 1L;

		@Column(name="controller_id")
		private Integer controllerId;

		@Column(name="timezone_id")
		private Integer timezoneId;

		public PK()
		{
		}

		public Integer getControllerId() {
			return this.controllerId;
		}
		public void setControllerId(Integer controllerId) {
			this.controllerId = controllerId;
		}
		public Integer getTimezoneId() {
			return this.timezoneId;
		}
		public void setTimezoneId(Integer timezoneId) {
			this.timezoneId = timezoneId;
		}

		/**
		 * Keys match only when controllerId and timezoneId are both equal. The fields of this
		 * instance must be set first, since a null field throws NullPointerException.
		 */
		@Override
		public boolean equals(Object other) {
			if (this == other) {
				return true;
			}
			if (!(other instanceof PK)) {
				return false;
			}
			final PK castOther = (PK) other;

			if (!this.controllerId.equals(castOther.controllerId)) {
				return false;
			}
			if (!this.timezoneId.equals(castOther.timezoneId)) {
				return false;
			}

			return true;
		}

		/**
		 * Combines controllerId then timezoneId with the 17/31 scheme, so the order matters.
		 * Controller 3 and timezone 4 give (527+3)*31+4 = 16434, while 4 and 3 give 16464.
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int hash = 17;
			hash = hash * prime + this.controllerId.hashCode();
			hash = hash * prime + this.timezoneId.hashCode();

			return hash;
		}
	}


	public PK getPk() {
		return this.pk;
	}
	public void setPk(PK pk) {
		this.pk = pk;
	}


}
