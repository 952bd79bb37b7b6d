/*
 * Maps one row of the routes table through JPA, holding an id, a name and a custom flag, with
 * accessors and a copy method.
 */
package com.brivonix.gigautil.vo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "routes")
public class Route implements Serializable, Cloneable {

   private static final long serialVersionUID = -8980235348906442800L;

   @Id
   @SequenceGenerator(name = "ROUTES_SEQ")
   @Column(name = "route_id")
   private Number routeId = null;

   @Column(name = "name")
   private String name = null;

   @Column(name = "custom")
   private Boolean custom = null;

   public Route() {

   }

   /**
    * Sets all three fields, the id included. The no-argument constructor leaves each of them null.
    */
   public Route(Number routeId, String name, Boolean custom) {

      this.routeId = routeId;
      this.name = name;
      this.custom = custom;
   }

   public Number getRouteId() {

      return this.routeId;
   }

   public void setRouteId(Number routeId) {

      this.routeId = routeId;
   }

   public String getName() {

      return this.name;
   }

   public void setName(String name) {

      this.name = name;
   }

   public Boolean getCustom() {

      return this.custom;
   }

   public void setCustom(Boolean custom) {

      this.custom = custom;
   }

   /**
    * Object.clone makes a field-by-field copy that shares the same Number, String and Boolean
    * objects. It returns Object and keeps the checked exception in its signature, so callers must
    * cast the result and catch the exception.
    */
   @Override
   public Object clone() throws CloneNotSupportedException {

      return super.clone();
   }

}
