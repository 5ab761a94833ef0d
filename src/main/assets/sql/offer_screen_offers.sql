select r._id, s.logo, NULL, o.price, o.deeplink, o._id, o.Shop_id, o.bookingId, s.name
from Result r
inner join Offer o on o.Flight_id = r.Flight_id and o.outboundTrip_clusterKey is r.outboundTrip_clusterKey
  and o.returnTrip_clusterKey is r.returnTrip_clusterKey
left outer join Shop s on s._id = o.Shop_id
left outer join Filter f on f.Flight_id = r.Flight_id
where r._id = ?
and (f.paymentsActive is not 1 or exists (select 1 from Offer_Payment op inner join Filter_Payment fp on fp.Payment_id = op.Payment_id
  where op.Offer_id = o._id and fp.Filter_id = r.Flight_id))
order by o.price asc
