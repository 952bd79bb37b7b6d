/*
 * Maps one row of the routes_doors table through JPA. A row holds its own id plus a route id, a
 * current door id, a next door id and a status, all as Number, with accessors only.
 */
package com.brivonix.gigautil.vo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "routes_doors")
public class RoutesDoors implements Serializable {

   private static final long serialVersionUID = -1619465770244608492L;

   @Id
   @SequenceGenerator(name = "ROUTES_DOORS_SEQ")
   @Column(name = "route_door_id")
   private Number routeDoorId = null;

   /**
    * Holds the route id as a plain number rather than a Route object, so loading a row loads no
    * Route with it.
    */
   @Column(name = "route_id")
   private Number routeId = null;

   @Column(name = "current_door_id")
   private Number currentDoorId = null;

   @Column(name = "next_door_id")
   private Number nextDoorId = null;

   /**
    * Stored exactly as given; no rule on its values is applied in this class.
    */
   @Column(name = "status")
   private Number status = null;

   /**
    * Leaves every field null, as its initializer sets it.
    */
   public RoutesDoors() {

   }

   /**
    * Takes arguments in the same order as the columns: row id, route id, current door id, next
    * door id, status. Each may be null.
    */
   public RoutesDoors(Number routeDoorId, Number routeId, Number currentDoorId, Number nextDoorId, Number status) {

      this.routeDoorId = routeDoorId;
      this.routeId = routeId;
      this.currentDoorId = currentDoorId;
      this.nextDoorId = nextDoorId;
      this.status = status;
   }

   public Number getRouteDoorId() {

      return routeDoorId;
   }

   public void setRouteDoorId(Number routeDoorId) {

      this.routeDoorId = routeDoorId;
   }

   public Number getRouteId() {

      return routeId;
   }

   public void setRouteId(Number routeId) {

      this.routeId = routeId;
   }

   public Number getCurrentDoorId() {

      return currentDoorId;
   }

   public void setCurrentDoorId(Number currentDoorId) {

      this.currentDoorId = currentDoorId;
   }

   public Number getNextDoorId() {

      return nextDoorId;
   }

   public void setNextDoorId(Number nextDoorId) {

      this.nextDoorId = nextDoorId;
   }

   public Number getStatus() {

      return status;
   }

   public void setStatus(Number status) {

      this.status = status;
   }

}
