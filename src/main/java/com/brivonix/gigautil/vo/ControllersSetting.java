/*
 * Maps one row of the controllers_settings table, a link between a setting and a controller, as a
 * JPA entity. Its whole identity is the composite key held in the embedded PK. The PK carries the
 * two integer columns and defines equality and hashing over both, so rows are compared and cached
 * by key.
 */
package com.brivonix.gigautil.vo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "controllers_settings")
public class ControllersSetting implements Serializable
{
	private static final long serialVersionUID = -6416509104056730290L;

	@EmbeddedId
	private PK pk;


	@Embeddable
	public class PK implements Serializable {
		private static final long serialVersionUID = 1L;

		@Column(name="setting_id")
		private Integer settingId;

		@Column(name="controller_id")
		private Integer controllerId;

		public PK()
		{
		}

		public Integer getSettingId() {
			return this.settingId;
		}
		public void setSettingId(Integer settingId) {
			this.settingId = settingId;
		}
		public Integer getControllerId() {
			return this.controllerId;
		}
		public void setControllerId(Integer controllerId) {
			this.controllerId = controllerId;
		}

		/**
		 * Two keys are equal only when both settingId and controllerId match. Both fields of this
		 * key must be non-null, or the call throws NullPointerException.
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

			if (!this.settingId.equals(castOther.settingId)) {
				return false;
			}
			if (!this.controllerId.equals(castOther.controllerId)) {
				return false;
			}

			return true;
		}

		/**
		 * Folds both ids into the usual 17/31 hash. For example, settingId 2 and controllerId 5
		 * give (17*31+2)*31+5 = 16404. It agrees with equals because it uses the same two fields.
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int hash = 17;
			hash = hash * prime + this.settingId.hashCode();
			hash = hash * prime + this.controllerId.hashCode();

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
