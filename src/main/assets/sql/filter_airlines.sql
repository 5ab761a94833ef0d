select case when f.airlinesActive = 1 and fa._id is null then 0 else 1 end, a._id, a.code, a.name, a.shortName, NULL, NULL,
(select min(o.price) from Offer o
 inner join Result r on r.Flight_id = o.Flight_id and r.outboundTrip_clusterKey = o.outboundTrip_clusterKey
  and ifnull(r.returnTrip_clusterKey, '') = ifnull(o.returnTrip_clusterKey, '')
 inner join Leg l on l.Trip_id in (r.outboundTrip_id, r.returnTrip_id)
 where o.Flight_id = ? and l.airlineCode = a.code) as minPrice,
0 as sort
from Flight_Airline fla
inner join Airline a on a._id = fla.Airline_id
left outer join Filter f on f.Flight_id = fla.Flight_id
left outer join Filter_Airline fa on fa.Filter_id = fla.Flight_id and fa.Airline_id = a._id
where fla.Flight_id = ?
