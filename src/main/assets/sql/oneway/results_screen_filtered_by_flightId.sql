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
inner join Filter f on f.Flight_id = r.Flight_id
inner join Trip t1 on t1._id = r.outboundTrip_id
inner join ob_first obf on obf.Trip_id = r.outboundTrip_id
inner join ob_last obl on obl.Trip_id = r.outboundTrip_id
inner join ob_info obi on obi.Trip_id = r.outboundTrip_id
inner join Offer o on o._id = (select o2._id from Offer o2 where o2.Flight_id = r.Flight_id
  and o2.outboundTrip_clusterKey is r.outboundTrip_clusterKey and o2.returnTrip_clusterKey is r.returnTrip_clusterKey
  and (f.shopsActive = 0 or o2.Shop_id in (select fs.Shop_id from Filter_Shop fs where fs.Filter_id = f.Flight_id))
  and (f.paymentsActive = 0 or exists (select 1 from Offer_Payment op inner join Filter_Payment fp on fp.Payment_id = op.Payment_id
    where op.Offer_id = o2._id and fp.Filter_id = f.Flight_id))
  order by o2.price asc limit 1)
left outer join Shop s on s._id = o.Shop_id
where r.Flight_id = ?
and (f.priceActive = 0 or f.price = 0 or o.price <= f.price)
and (f.durationTotalActive = 0 or f.durationTotal <= 0 or t1.durationMinutes <= f.durationTotal)
and (f.stopsActive = 0 or f.stops >= 2 or obi.stops <= f.stops)
and (f.durationOutboundActive = 0 or f.durationOutbound <= 0 or t1.durationMinutes <= f.durationOutbound)
and (f.stopoverActive = 0 or f.stopover = 0 or t1.maxStopoverMinutes <= f.stopover)
and (f.outboundDepartureActive = 0 or (cast(strftime('%H', obf.departureTime / 1000, 'unixepoch', 'localtime') as integer) * 60 + cast(strftime('%M', obf.departureTime / 1000, 'unixepoch', 'localtime') as integer)) between f.outboundDepartureFrom * 30 and (case when f.outboundDepartureTo = 0 then 48 else f.outboundDepartureTo end) * 30)
and (f.outboundArrivalActive = 0 or (cast(strftime('%H', obl.arrivalTime / 1000, 'unixepoch', 'localtime') as integer) * 60 + cast(strftime('%M', obl.arrivalTime / 1000, 'unixepoch', 'localtime') as integer)) between f.outboundArrivalFrom * 30 and (case when f.outboundArrivalTo = 0 then 48 else f.outboundArrivalTo end) * 30)
and (f.airportsOutboundActive = 0 or (obf.departureIata in (select fa.Airport_iata from Filter_AirportOutbound fa where fa.Filter_id = ?)
  and obl.arrivalIata in (select fa.Airport_iata from Filter_AirportOutbound fa where fa.Filter_id = f.Flight_id)))
and (f.airlinesActive = 0 or not exists (select 1 from Leg l where l.Trip_id = r.outboundTrip_id and l.airlineCode not in
  (select a.code from Filter_Airline fa inner join Airline a on a._id = fa.Airline_id where fa.Filter_id = ?)))
