select r._id, s.logo, NULL, o.price, o.deeplink, o._id, o.Shop_id, o.bookingId, s.name
from Result r
inner join Offer o on o.Flight_id = r.Flight_id and o.outboundTrip_clusterKey is r.outboundTrip_clusterKey
  and o.returnTrip_clusterKey is r.returnTrip_clusterKey
left outer join Shop s on s._id = o.Shop_id
where r._id = ?
order by o.price asc
