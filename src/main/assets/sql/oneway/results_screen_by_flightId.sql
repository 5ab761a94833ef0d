with ob_first as (select l.Trip_id, l.departureIata, l.departureTime from Leg l
  where l.Trip_id in (select r.outboundTrip_id from Result r where r.Flight_id = ?)
  and l.departureTime = (select min(l2.departureTime) from Leg l2 where l2.Trip_id = l.Trip_id)),
ob_last as (select l.Trip_id, l.arrivalIata, l.arrivalTime from Leg l
  where l.Trip_id in (select r.outboundTrip_id from Result r where r.Flight_id = ?)
  and l.arrivalTime = (select max(l2.arrivalTime) from Leg l2 where l2.Trip_id = l.Trip_id)),
ob_info as (select l.Trip_id, count(*) - 1 as stops, group_concat(distinct l.airlineCode) as airlines from Leg l
  where l.Trip_id in (select r.outboundTrip_id from Result r where r.Flight_id = ?) group by l.Trip_id)
select obf.departureIata, obf.departureTime as outboundDepartureTime, obl.arrivalIata, obl.arrivalTime, t1.duration, obi.stops, obi.airlines,
NULL, NULL as returnDepartureTime, NULL, NULL, NULL, NULL, NULL,
o.price as minPrice, o.Shop_id, t1.durationMinutes as outboundDurationMinutes, NULL as returnDurationMinutes, s.logo, r._id, t1.maxStopoverMinutes, NULL, r.timestamp, s.name, o.deeplink, s.weight as weight, o.priceCeil as minPriceCeil
from Result r
inner join Trip t1 on t1._id = r.outboundTrip_id
inner join ob_first obf on obf.Trip_id = r.outboundTrip_id
inner join ob_last obl on obl.Trip_id = r.outboundTrip_id
inner join ob_info obi on obi.Trip_id = r.outboundTrip_id
inner join Offer o on o._id = (select o2._id from Offer o2 where o2.Flight_id = r.Flight_id
  and o2.outboundTrip_clusterKey is r.outboundTrip_clusterKey and o2.returnTrip_clusterKey is r.returnTrip_clusterKey
  order by o2.price asc limit 1)
left outer join Shop s on s._id = o.Shop_id
where r.Flight_id = ?
